/*
 * A static scenery object that blocks movement but ignores clicks. It is drawn at a third of its
 * texture size. Its blocking area is a strip one third as tall as its bounds, starting at the
 * bounds' y.
 */
package com.selravik.nksy.hgf.entity.npc.interact;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.selravik.nksy.hgf.HgfBatch;
import com.selravik.nksy.hgf.entity.npc.AbstractNPC;
import com.selravik.nksy.hgf.ui.dialogue.DialogueLine;

import java.util.List;

public class Obstacle extends AbstractNPC {

    private final Rectangle npcBounds;

    public Obstacle(String name, Vector2 position, Texture texture) {
        super(name, position, texture);
        setWidth(getWidth() / 3f);
        setHeight(getHeight() / 3f);
        getBounds();
        // Copied once from the bounds after resizing, so later changes to the bounds or position
        // do not move this rectangle.
        npcBounds = new Rectangle(bounds.x, bounds.y, bounds.width, bounds.height / 3f);
    }

    @Override
    protected void update() {
    }

    @Override
    public void onEntry() {
    }

    @Override
    public void onDeath() {
    }

    @Override
    public boolean isUnlocked() {
        return true;
    }

    @Override
    public List<DialogueLine> getDialogue() {
        return null;
    }

    @Override
    public void renderSpeech(HgfBatch batch, Vector2 pos) {
    }

    @Override
    public void renderSpeech(HgfBatch batch, Vector2 pos, String emotionImg) {
    }

    @Override
    public void draw(HgfBatch batch) {
        batch.queue(getTexture(), getPosition().x, getPosition().y,
                getWidth(), getHeight(), 0.5f + getPosition().y);
    }

    @Override
    public boolean isNotWalkable(float x, float y) {
        // Example: bounds 30 high starting at y=100 block only y from 100 to 110.
        return npcBounds.contains(x, y);
    }

    @Override
    public boolean acceptsInput(float x, float y) {
        // Rejects input at every point, and onClick likewise reports the click as not handled.
        return false;
    }

    @Override
    public boolean onClick(Vector2 position) {
        return false;
    }
}
