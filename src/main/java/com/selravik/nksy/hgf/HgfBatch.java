/*
 * Collects DrawItems during a frame, and draw then renders them in one ordered pass and empties
 * the queue, so items must be queued again each frame. draw sorts by behindIndex, draws the shadow
 * of every shadowed textured item with the DISABLED_COLOR tint, and then draws the items
 * themselves in sorted order. All shadows go down before any item, so no shadow is painted over an
 * item.
 */
package com.selravik.nksy.hgf;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HgfBatch {

    private final Batch batch;
    private final List<DrawItem> drawItems;

    public HgfBatch(Batch batch) {
        this.batch = batch;
        drawItems = new ArrayList<>();
    }

    public DrawItem queue(DrawItem drawItem) {
        // ArrayList.add always returns true, so the item itself comes back for chaining.
        return drawItems.add(drawItem) ? drawItem : null;
    }

    public DrawItem queue(TextureRegion tex, float x, float y, float width, float height, float behindIndex) {
        return queue(DrawItem.build(tex, x, y, width, height).behindIndex(behindIndex));
    }

    public DrawItem queue(Texture texture, float x, float y, float width, float height, float behindIndex) {
        // The new TextureRegion spans the whole texture.
        return queue(DrawItem.build(new TextureRegion(texture), x, y, width, height).
                behindIndex(behindIndex));
    }

    public void draw() {
        Collections.sort(drawItems);
        // One tint for the whole shadow pass, restored to white before the items are drawn.
        batch.setColor(Assets.DISABLED_COLOR);
        for (DrawItem drawItem : drawItems) {
            if (drawItem.texture != null && drawItem.shadowed) {
                for (int i = 0; i < drawItem.shadowMultiplier; i++) {
                    // The shadow is 1 unit wider on each side, half the item's height, and starts
                    // a quarter height below it. An item at (10,20) sized 16x16 gets a shadow at
                    // (9,16) sized 18x8. It is drawn shadowMultiplier times, and none is drawn for
                    // a value of 0 or less.
                    batch.draw(Assets.getTexture("images/npcshadow.png"),
                            drawItem.x - 1, drawItem.y - (drawItem.height / 4), drawItem.width + 2,
                            drawItem.height / 2);
                }
            }
        }
        batch.setColor(Color.WHITE);
        for (DrawItem drawItem : drawItems) {
            drawItem.draw(batch);
        }
        clearDrawItems();
    }

    private void clearDrawItems() {
        drawItems.clear();
    }

    public Batch getBatch() {
        return batch;
    }

    public void queue(ParticleEffect effect, float behindIndex) {
        // Particle items have no texture, so the shadow pass skips them.
        drawItems.add(DrawItem.drawItemPool.obtain().set(effect).behindIndex(behindIndex));
    }
}
