/*
 * Animates an experience bar whose shown level and experience trail the player profile, filling
 * toward newly gained points over successive frames. resolveReward queues points. act moves them
 * into the shown total at about one level span per second. draw paints the fill from
 * getProportion, which also raises the shown level and fires level-up confetti and the HUD
 * callback when a threshold is reached. draw records the fill's right edge in expBarEnd, where the
 * next reward burst starts.
 */
package com.selravik.nksy.hgf.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.model.saveable.PlayerProfile;

public class ExpBar extends Actor {

    /**
     * Right edge of the filled part. It is rewritten on every draw and read by resolveReward and
     * getExpBarEnd.
     */
    private final Vector2 expBarEnd = new Vector2();
    private final HudController hudController;
    private long lastExp;
    /**
     * Gained experience still waiting to be animated into lastExp.
     */
    private long expToAdd;
    private int internalLevel;
    /**
     * Equal to the length of the threshold table; once internalLevel reaches it, act returns
     * early, so the bar stops filling and the confetti stop updating.
     */
    private int maxLevel;
    private ParticleEffect confetti;
    private ParticleEffect lvConfetti;

    public ExpBar(HudController hudController) {
        setTouchable(Touchable.disabled);
        this.hudController = hudController;
        this.internalLevel = PlayerProfile.getLevel();
        this.lastExp = PlayerProfile.getExpPoints();
        this.maxLevel = PlayerProfile.expRequired.length;
        confetti = new ParticleEffect(Assets.assetManager.get("particles/confetti/confetti_explosion.p", ParticleEffect.class));
        lvConfetti = new ParticleEffect(Assets.assetManager.get("particles/confetti/confetti_explosion.p", ParticleEffect.class));
        lvConfetti.scaleEffect(3f);
    }

    public void act(float delta) {
        super.act(delta);
        if (isMaxLevel()) {
            return;
        }

        if (!hudController.gameController.isPaused() && expToAdd > 0) {
            // Adds one level span per second of frame time, with a floor of 1 point. Example:
            // thresholds 100 and 300 give a span of 200, and at 0.016 s that is (int) 3.2 = 3
            // points this frame.
            long expToAddThisFrame = Math.max(1, (int) (getLevelIntervalPerSecond() * Gdx.graphics.getDeltaTime()));
            // The last step adds only the remainder, so lastExp never passes the queued total.
            if (expToAddThisFrame >= expToAdd) {
                lastExp += expToAdd;
                expToAdd = 0;
            } else {
                expToAdd -= expToAddThisFrame;
                lastExp += expToAddThisFrame;
            }
        }
        confetti.update(Gdx.graphics.getDeltaTime());
        lvConfetti.update(Gdx.graphics.getDeltaTime());
    }

    /**
     * Resets the shown level and experience to the profile's current values; points still queued
     * in expToAdd are kept and keep animating on top.
     */
    public void synchUI() {
        this.internalLevel = PlayerProfile.getLevel();
        this.lastExp = PlayerProfile.experience;
    }

    public void resolveReward(int expGained) {
        expToAdd += expGained;
        confetti.reset(false);
        confetti.setPosition(expBarEnd.x, expBarEnd.y);
        confetti.start();
    }

    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.setColor(Assets.DISABLED_COLOR);

        batch.draw(Assets.getTexture("images/blank.png"), getX(), getY(), getWidth(), getHeight());
        batch.setColor(Color.WHITE);

        // Stored here so that a later resolveReward burst starts at the current end of the fill.
        expBarEnd.set(getX() + getProportion() * getWidth(), getY());
        // Clamped at zero so that a negative proportion draws no fill instead of a negative width.
        batch.draw(Assets.getTexture("images/blank.png"),  getX(), getY(), Math.max(expBarEnd.x - getX(), 0), getHeight());
        confetti.draw(batch);
        lvConfetti.draw(batch);
    }

    public float getProportion() {
        // Raises the shown level as a side effect, at most one level per call, so a reward that
        // spans several levels steps up over several frames.
        if (internalLevel < PlayerProfile.expRequired.length) {
            if (lastExp >= PlayerProfile.expRequired[internalLevel]) {
                onLevelUp();
            }
        }

        if (isMaxLevel()) {
            return 1f;
        }
        long lastLevelRequired = PlayerProfile.expRequired[internalLevel - 1];
        long nextLevelRequired = PlayerProfile.expRequired[internalLevel];
        // Example: lastExp 150 between thresholds 100 and 300 gives 50 / 200 = 0.25.
        return (lastExp - lastLevelRequired) / ( (float) nextLevelRequired - lastLevelRequired);
    }

    public void onLevelUp() {
        if (internalLevel >= maxLevel) {
            return;
        }
        // Placed at the bar's right end rather than at expBarEnd.
        lvConfetti.setPosition(getX() + getWidth(), getY());
        lvConfetti.reset(false);
        lvConfetti.start();
        internalLevel++;
        hudController.onLevelUp();
    }

    public float getLevelIntervalPerSecond() {
        return Math.max(1, PlayerProfile.expRequired[internalLevel] - PlayerProfile.expRequired[internalLevel - 1]);
    }

    public boolean isMaxLevel() {
        return internalLevel >= maxLevel;
    }

    /**
     * Returns the live vector, so callers see it change on the next draw.
     */
    public Vector2 getExpBarEnd() {
        return expBarEnd;
    }

    public int getInternalLevel() {
        return internalLevel;
    }

}
