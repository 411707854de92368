/*
 * Overlay that reveals a caught fish in three steps, using a string state. setVisible(true) enters
 * REVEALING and draws a looping bobble over the hidden reward image. After 1.2 s it moves to
 * TRANSITION and plays a splash while the image fades in. After 0.8 s more it reaches DONE and
 * shows the name, details and experience with confetti. setReward must be called first to supply
 * the fish. The view can be closed only in DONE, by a touch or by setVisible(false), and the
 * reward is then added to the inventory once.
 */
package com.selravik.nksy.hgf.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Align;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.Main;
import com.selravik.nksy.hgf.dto.FishType;
import com.selravik.nksy.hgf.entity.GameController;
import com.selravik.nksy.hgf.model.FishFactory;
import com.selravik.nksy.hgf.model.FishInstance;
import com.selravik.nksy.hgf.model.saveable.PlayerInventory;

public class CaughtFishView extends WindowedView {
	private static final float HEIGHT = 320;
	private static final float WIDTH = 288;
	private static final String DONE = "DONE";
	private static final String REVEALING = "REVEALING";
	private static final String TRANSITION = "TRANSITION";
	private String state = DONE;
	private final Vector2 rewardStageCoords = new Vector2();
	/**
	 * Frames come from the first row of the sheet cut into 24 by 24 tiles, each shown for 0.2 s.
	 */
	private Animation<TextureRegion> bobbleAnimation = new Animation<>(0.2f, new TextureRegion(Assets.getTexture("images/sheets/bobbles_hooked.png")).split(24, 24)[0]);
	/**
	 * Set by setReward and cleared once the fish is handed over, so closing again grants nothing
	 * more.
	 */
	private boolean unusedReward;
	private final TextureRegion rewardTexture = new TextureRegion(Assets.getTexture("images/shell.png"));
	private final Label whatHappened = new Label("", Assets.getSkin());
	private final Label expEarned = new Label("", Assets.getSkin());
	private final FishInfoTile fishDetail = new FishInfoTile(null, false);
	private final Image rewardImg = new Image(rewardTexture);
	private final ParticleEffect confettiLeft;
	private final ParticleEffect confettiRight;
	private final ParticleEffect splash;
	private final Image star;
	private final Window notificationWindow;
	private final HorizontalGroup expGroup;
	private FishInstance fishInstance;

	private FishType fishType;

	public CaughtFishView() {
		rewardImg.setColor(1, 1, 1, 0);
		confettiLeft = new ParticleEffect(Assets.getParticleEffect("particles/confetti/confetti_explosion.p"));
		confettiLeft.scaleEffect(2f);
		confettiRight = new ParticleEffect(Assets.getParticleEffect("particles/confetti/confetti_explosion.p"));
		confettiRight.scaleEffect(2f);
		splash = new ParticleEffect(Assets.getParticleEffect("particles/splash/splash.p"));
		splash.scaleEffect(4f);
		star = new Image(Assets.getTexture("images/star.png"));

		notificationWindow = new Window("", Assets.getSkin());
		expGroup = new HorizontalGroup();
		expGroup.addActor(star);
		expGroup.addActor(expEarned);
		notificationWindow.align(Align.center);
		notificationWindow.setDebug(false);
		notificationWindow.add(rewardImg).size(100, 100);
		notificationWindow.row();
		notificationWindow.add(whatHappened);
		notificationWindow.row();
		notificationWindow.add(fishDetail);
		notificationWindow.row();
		notificationWindow.add(expGroup);
		setActor(notificationWindow);

		size(WIDTH, HEIGHT);
		align(Align.center);

		// Starts fully transparent and ignores touch until a reveal finishes.
		setColor(Color.CLEAR);
		setTouchable(Touchable.disabled);

		addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Touches before DONE are consumed but do nothing, so the reveal cannot be
				// skipped.
				if (DONE.equals(state)) {
					GameController.getHudController().hideOverlay(CaughtFishView.this);
					GameController.getPlayerController().getFishingController().reset();
				}
				return true;
			}
		});
	}

	@Override
	public void setReward(FishType fishType) {
		this.fishType = fishType;
		fishInstance = fishType instanceof FishType ? FishFactory.build(fishType) : null;
		if (fishInstance != null) {
			fishDetail.setFishInstance(fishInstance);
		}
		// The item texture key is the upper-cased name, for example "rainbow_trout" gives
		// "RAINBOW_TROUT", and its text reads "rainbow trout caught!".
		rewardTexture.setRegion(Assets.getItemTexture(fishType.name.toUpperCase()));
		whatHappened.setText(String.format("%s caught!", fishType.name.replace("_", " ")));
		// With experience 1500 the text is " +1,500 xp"; with zero or less the format string is
		// empty and the argument is ignored, giving "".
		expEarned.setText(String.format(fishType.experience > 0 ? " +%,d xp" : "", fishType.experience));
		unusedReward = true;
	}

	private void updatePositions() {
		// Converts the image's local origin to stage coordinates. For an image at stage (100, 200)
		// sized 100 by 100, the left confetti goes to (100, 300), the right to (200, 300) and the
		// splash to (150, 200).
		rewardImg.localToStageCoordinates(rewardStageCoords.set(0, 0));
		confettiLeft.setPosition(rewardStageCoords.x, rewardStageCoords.y + rewardImg.getHeight());
		confettiRight.setPosition(rewardStageCoords.x + rewardImg.getWidth(), rewardStageCoords.y + rewardImg.getHeight());
		splash.setPosition(rewardStageCoords.x + rewardImg.getWidth() / 2, rewardStageCoords.y);
	}

	@Override
	public void setVisible(boolean visible) {
		if (visible) {
			clearActions();
			// Touch stays off until the final step of the sequence enables it.
			setTouchable(Touchable.disabled);
			state = REVEALING;
			// Temporary text that hides the fish name; the last step restores it from fishType.
			whatHappened.setText("You caught something...");
			expGroup.setColor(Color.CLEAR);
			fishDetail.setColor(Color.CLEAR);
			// Clearing first means a new reveal restarts the delay instead of stacking a second
			// sequence.
			rewardImg.clearActions();
			rewardImg.addAction(Actions.sequence(
			Actions.delay(1.2f),
			new LogicAction(new Runnable() {
				public void run() {
					state = TRANSITION;
					splash.reset(false);
					splash.start();
					Main.playSfx("sfx/splash.ogg");
				}
			}),
			Actions.fadeIn(0.8f),
			new LogicAction(new Runnable() {
				public void run() {
					expGroup.setColor(Color.WHITE);
					fishDetail.setColor(Color.WHITE);
					whatHappened.setText(String.format("%s caught!", fishType.name.replace("_", " ")));
					setTouchable(Touchable.enabled);
					confettiLeft.reset(false);
					confettiLeft.start();
					confettiRight.reset(false);
					confettiRight.start();
					state = DONE;
				}
			})));
			addAction(Actions.sequence(Actions.fadeIn(FADE_DURATION)));
		} else {
			// Hide requests made before DONE are ignored, so the overlay cannot be closed partway
			// through.
			if (DONE.equals(state)) {
				clearActions();
				setTouchable(Touchable.disabled);
				addAction(Actions.fadeOut(FADE_DURATION));
				// Resets the image to transparent, ready for the fade-in of the next reveal.
				rewardImg.setColor(1, 1, 1, 0);
				if (unusedReward) {
					GameController.getHudController().resolveReward();
					PlayerInventory.get().addFish(fishInstance);
					unusedReward = false;
				}
			}
		}
	}

	public FishType getFishType() {
		return fishType;
	}

	public Image getStar() {
		return star;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The particles are drawn after the window, so they appear on top of it.
		super.draw(batch, parentAlpha);
		confettiLeft.draw(batch);
		confettiRight.draw(batch);
		splash.draw(batch);
		if (REVEALING.equals(state)) {
			batch.setColor(Color.WHITE);
			// The bobble frame is picked from global time and loops; it is drawn 5 units larger
			// than the image on each side, so it covers the image border.
			batch.draw(bobbleAnimation.getKeyFrame(Main.getTime(), true), rewardStageCoords.x - 5, rewardStageCoords.y - 5, rewardImg.getWidth() + 10, rewardImg.getHeight() + 10);
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Positions are recomputed on each frame before the particles update, so the effects
		// follow the image as layout moves it.
		updatePositions();
		confettiLeft.update(delta);
		confettiRight.update(delta);
		splash.update(delta);
	}

	@Override
	public boolean acceptsOuterInput() {
		// Input outside the view is accepted only once both confetti effects have finished.
		return confettiLeft.isComplete() && confettiRight.isComplete();
	}
}
