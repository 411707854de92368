/*
 * Base class for anything the player can approach and tap. An NPC counts as near when the player
 * point lies within range of its midpoint, 10 units unless a subclass changes it. While the player
 * is near, the emotion bubble is updated and drawn with the image from getEmotionString. Outside
 * that range the bubble is hidden. Tap hit-testing and blocking of walking both use the sprite
 * bounds by default. Subclasses supply the dialogue, the unlock rule and the click response.
 */
package com.selravik.nksy.hgf.entity.npc;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.selravik.nksy.hgf.HgfBatch;
import com.selravik.nksy.hgf.entity.AbstractEntity;
import com.selravik.nksy.hgf.entity.EmotionMVC;
import com.selravik.nksy.hgf.ui.dialogue.DialogueLine;

import java.util.List;

public abstract class AbstractNPC extends AbstractEntity {

    private static final int RANGE = 10;

    private final String name;
    private int range;

    protected final EmotionMVC emotionMVC;
    /**
     * Scratch vector reused by inRange, so the distance check allocates nothing per call.
     */
    private final Vector2 temp;

    public AbstractNPC(String name, Vector2 startPosition, Texture sprite) {
        super(sprite);
        this.name = name;
        this.range = RANGE;
        emotionMVC = new EmotionMVC(this);
        emotionMVC.setWidth(5);
        emotionMVC.setHeight(5);
        temp = new Vector2();

        getPosition().set(startPosition);

    }

    @Override
    public void onEntry() {

    }

    @Override
    public void onDeath() {

    }

    /**
     * The tapped point is dropped by default. Subclasses that need it override this.
     */
    public boolean onClick(Vector2 position, float x, float y) {
        return onClick(position);
    }

    public abstract boolean onClick(Vector2 position);


    public String getName() {
        return name;
    }

    public void renderSpeech(HgfBatch renderer, Vector2 playerPosition) {
        renderSpeech(renderer, playerPosition, null);
    }

    public void renderSpeech(HgfBatch renderer, Vector2 playerPosition, String emotionImg) {
        if (inRange(playerPosition)) {
            emotionMVC.update();
            emotionMVC.show(getEmotionString());
            emotionMVC.draw(renderer);
        } else {
            emotionMVC.hide();
        }
    }

    public boolean inRange(Vector2 pos) {
        // Strict Euclidean test from the midpoint: with the midpoint at (20, 20) and the player at
        // (26, 28), the distance is exactly 10, so the check fails at the default range.
        return temp.set(getMid()).sub(pos).len() < range;
    }

    protected void setRange(int range) {
        this.range = range;
    }

    public boolean acceptsInput(float x, float y) {
        return getBounds().contains(x, y);
    }

    /**
     * By default any point inside the bounds blocks walking, the same test as tapping.
     */
    public boolean isNotWalkable(float x, float y) {
        return acceptsInput(x, y);
    }

    public Vector2 getDialoguePosition() {
        return getPosition();
    }

    public abstract List<DialogueLine> getDialogue();

    public abstract boolean isUnlocked();

    protected String getEmotionString() {
        return "images/emotion/ellipses.png";
    }
}
