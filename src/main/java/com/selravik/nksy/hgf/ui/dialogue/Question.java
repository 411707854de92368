/*
 * A dialogue line that shows two answer buttons plus a cancel button and never reports itself
 * complete. Taps therefore do not move the conversation past it; the dialogue continues only
 * through the conversation a button starts.
 */
package com.selravik.nksy.hgf.ui.dialogue;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Question extends DialogueLine {
	private QuestionOption option1;
	private QuestionOption option2;
	private String cancelText;
	
	public static Question build(TextureRegion t, String text, QuestionOption o1, QuestionOption o2, String cancelText) {
		return new Question(t, text, o1, o2, cancelText);
	}
	
	public static Question build(TextureRegion t, String text, QuestionOption o1, QuestionOption o2) {
		return new Question(t, text, o1, o2);
	}
	
	public Question(TextureRegion t, String text, QuestionOption o1,  QuestionOption o2) {
		this(t, text, o1, o2, "Okay then.");
	}

	public Question(TextureRegion t, String text, QuestionOption o1,  QuestionOption o2, String cancelText) {
		super(t, null, text, null);
		
		this.textureRegion = t;
		this.text = text;
		this.option1 = o1;
		this.option2 = o2;
		this.onExit = null;
		reset();
		// cancelText is assigned after reset, and showOnView builds a fresh cancel line from it
		// each time the question is shown.
		this.cancelText = cancelText;
	}

	@Override
	public void showOnView(DialogueView view) {
		super.showOnView(view);
		view.setDialogueOptions(option1, option2, new DialogueLine(null, null, cancelText, null));
	}
	
	@Override
	public void reset() {
	shown = false;
	onExitRan = onExit == null;
	}

	@Override
	public boolean isComplete() {
		return false;
	}
}
