/*
 * A bottom-anchored dialogue window that displays a Conversation's lines with a fading,
 * letter-by-letter reveal and up to three choice buttons. DialogueLine.showOnView stores the next
 * text, speaker, portrait and options in pending fields through the setters. transition then fades
 * the old text out, copies the pending values onto the labels and reveals the new text. Taps land
 * in handleInput, which skips the reveal, ignores taps mid-fade, or asks the conversation for its
 * next step and closes the overlay once nothing is left. A conversation must be set before show.
 */
package com.selravik.nksy.hgf.ui.dialogue;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.entity.GameController;
import com.selravik.nksy.hgf.ui.HgfTextButton;
import com.selravik.nksy.hgf.ui.LetterByLetterAction;
import com.selravik.nksy.hgf.ui.LogicAction;
import com.selravik.nksy.hgf.ui.WidgetHelper;
import com.selravik.nksy.hgf.ui.WindowedView;
import com.selravik.nksy.hgf.ui.views.PortraitsView;

import java.util.Arrays;

public class DialogueView extends WindowedView {
	private static final int PADDING = 5;
	public static final int WIDTH = 408;
	public static final int HEIGHT = 200;
	public static final int BOTTOM_OFFSET = 64;

	private TextButton button1;
	private TextButton button2;
	private TextButton button3;
	private final Window dialogueWindow;
	private Label speaker;
	private Label text;
	private boolean transitioning = false;
	private boolean revealingNextItem;
	private Image spritePortrait;
	private Image ticker;
	private Conversation conversation;
	private DialogueLine cancelLine;
	private Conversation option1Conversation;
	private Conversation option2Conversation;
	private PortraitsView portraitsView;

	public DialogueView(){
		dialogueWindow = new Window("", Assets.getSkin());
		dialogueWindow.align(Align.center);
		dialogueWindow.setMovable(false);

		spritePortrait = new Image(Assets.getTexture("images/blank.png"));
		ticker = new Image(Assets.getTexture("images/icon/next.png"));
		ticker.setVisible(false);

		text = new Label("", Assets.getSkin());
		text.setWrap(true);
		text.setAlignment(Align.topLeft);

		speaker = new Label("", Assets.getSkin());

		button1 = new HgfTextButton("", Assets
				.getSkin());
		button1.getColor().a = 0;
		button1.setTouchable(Touchable.disabled);
		// Choosing an option disables the button against repeat taps, rewinds that option's
		// conversation so it can be replayed, and hands it to the HUD controller to run.
		button1.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				button1.setTouchable(Touchable.disabled);
				option1Conversation.reset();
				GameController.getHudController().triggerConversation(
						option1Conversation);
			}
		});

		button2 = new HgfTextButton("", Assets
				.getSkin());
		button2.getColor().a = 0;
		button2.setTouchable(Touchable.disabled);
		button2.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				button2.setTouchable(Touchable.disabled);
				option2Conversation.reset();
				GameController.getHudController().triggerConversation(
						option2Conversation);
			}
		});
		
		button3 = new HgfTextButton("Cancel", Assets
				.getSkin());
		button3.getColor().a = 0;
		button3.setTouchable(Touchable.disabled);
		// Cancel runs a one-line conversation made from the cancel line stored by
		// setDialogueOptions.
		button3.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				button3.setTouchable(Touchable.disabled);
				GameController.getHudController().triggerConversation(
						new Conversation(Arrays.asList(cancelLine)));
			}
		});

		dialogueWindow.pad(15);
		dialogueWindow.setDebug(false); // set to false to disable debugging
		dialogueWindow.defaults().padLeft(DialogueView.PADDING).padTop(DialogueView.PADDING);
		dialogueWindow.add(speaker).left().colspan(4);
		dialogueWindow.row();
		dialogueWindow.add(text).expand().fill().colspan(4);
		dialogueWindow.row();
		dialogueWindow.add();
		dialogueWindow.add(button1);
		dialogueWindow.add(button2);
		dialogueWindow.add(button3);
		dialogueWindow.row();
		dialogueWindow.add(ticker).bottom().right().colspan(4);

		setActor(dialogueWindow);
		padBottom(BOTTOM_OFFSET);
		align(Align.bottom);
		size(WIDTH, HEIGHT);
		setFillParent(true);
		
		setColor(Color.CLEAR);
		setTouchable(Touchable.disabled);
		this.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return handleInput();
			}
		});
		portraitsView = GameController.getHudController().portraitsView;
	}

	/**
	 * While the new text is still revealing (set by setAssets), a tap shows it all at once. While
	 * the old text is fading out, taps are swallowed. Otherwise the conversation takes its next
	 * step, and the portrait and overlay are hidden when it is complete or processInput returns
	 * false. Every branch returns true, so the touch is consumed.
	 */
	private boolean handleInput() {
		if (revealingNextItem) {
			letterAction.revealText();
			revealingNextItem = false;
			transitioning = false;
			return true;

		} else if (transitioning) {
			return true;
		} else if (conversation.isComplete()	|| !conversation.processInput(this)	) {
			portraitsView.hidePortrait();
			GameController.getHudController().hideOverlay();
			return true;
		}
		return true;
	}
	
	/**
	 * Sets conversation
	 */
	@Override
	public void setConversation(Conversation c) {
		conversation = c;
	}

	/**
	 * Effectively updates the window, but higher-level than other setters.
	 */
	public void transition() {

		// Callers must fill the pending fields through the setters first, because setAssets copies
		// them onto the widgets.
		transitioning = true;
		revealingNextItem = false;

		ticker.clearActions();
		ticker.setVisible(false);
		text.clearActions();

		SequenceAction transitionAction = Actions
				.action(SequenceAction.class);
		// The first line since hide has no old text to fade, so its values are applied at once.
		// Later lines fade out for 0.2 seconds first, and taps during that fade are ignored
		// because transitioning is set.
		if (shownLineCount == 0) {
			setAssets();
		} else {
			transitionAction.addAction(Actions.fadeOut(0.2f));
			transitionAction.addAction(new LogicAction(new Runnable() {
				public void run() {
					setAssets();
				}
			}));
		}
		// Button fades start now, alongside the text fade-out, not after it.
		WidgetHelper.setFadeOn(button1, showButtons);
		WidgetHelper.setFadeOn(button2, showButtons);
		WidgetHelper.setFadeOn(button3, showButtons);

		letterAction = LetterByLetterAction.pool.obtain();
		transitionAction.addAction(Actions.parallel(
				Actions.fadeIn(0.1f), letterAction));

		// When the reveal ends, the ticker blinks every half second, and setShown marks the line
		// so the next tap can fire its callback or advance.
		transitionAction.addAction(new LogicAction(new Runnable() {
			public void run() {
				transitioning = false;
				revealingNextItem = false;
				ticker.addAction(Actions.repeat(
						9999,
						Actions.sequence(Actions.show(),
								Actions.delay(.5f), Actions.hide(),
								Actions.delay(.5f), Actions.show())));
				conversation.setShown();

				shownLineCount++;
			}
		}));
		
		// The sequence runs on the text label, so text.clearActions above cancels a transition
		// still in progress.
		text.addAction(transitionAction);

	}

	private String futureText;
	private TextureRegion futureImage;
	private String futureSpeakerKey;

	private LetterByLetterAction letterAction;
	private boolean showButtons;
	private int shownLineCount;
	 
	/**
	 * A null portrait or speaker key leaves the previous one in place, so a Question, whose
	 * speaker is null, keeps the prior speaker name. The speaker key is translated and prefixed
	 * with a gold color markup tag.
	 */
	private void setAssets() {
		text.setText(futureText);

		if (futureImage != null)
			spritePortrait.setDrawable(new SpriteDrawable(new Sprite(
					futureImage)));

		if (futureSpeakerKey != null) {
			speaker.setText("[GOLD]" + Assets.i18n().get(futureSpeakerKey));
		}

		revealingNextItem = true;
	}

	@Override
	public void setVisible(boolean visibility) {
		if (visibility)
			show();
		else
			hide();
	}

	public void show() {
		// Rewinding the conversation and then calling processInput shows its first line, so
		// reopening the view replays from the start.
		conversation.reset();
		clearActions();
		this.addAction(Actions.fadeIn(FADE_DURATION));
		setTouchable(Touchable.enabled);
		conversation.processInput(this);
	}

	public void hide() {
		this.setTouchable(Touchable.disabled);
		// Zeroing the count makes the next show apply its first line without a fade-out.
		this.shownLineCount = 0;
		portraitsView.hidePortrait();
		text.clearActions();
		text.addAction(Actions.sequence(Actions.fadeOut(0.2f),
				new LogicAction(new Runnable() {
					@Override
					public void run() {
						clearActions();
						addAction(Actions.fadeOut(FADE_DURATION));
					}
				})));

		ticker.clearActions();
	}

	@Override
	public boolean acceptsOuterInput() {
		return !conversation.isComplete();
	}

	public void setText(String text) {
		futureText = text;
	}

	public void setSpritePortrait(TextureRegion textureRegion) {
		futureImage = textureRegion;
	}

	public void setDialogueOptions(QuestionOption option1,
			QuestionOption option2, DialogueLine cancel) {
		// Any missing argument hides the buttons but leaves the previous option conversations and
		// cancel line stored.
		if (option1 == null || option2 == null || cancel == null) {
			showButtons = false;
			return;
		}

		button1.setText(option1.name);
		option1Conversation = option1.conversation;

		button2.setText(option2.name);
		option2Conversation = option2.conversation;
		
		cancelLine = cancel;

		showButtons = true;
	}

	public void setSpeaker(String speaker) {
		// The portrait panel updates at once, while the speaker label waits for setAssets during
		// the transition.
		portraitsView.showPortrait(speaker);
		futureSpeakerKey = speaker;
	}
}
