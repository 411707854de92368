/*
 * Holds one pooled entry to draw: either a texture region with position, size, tint and shadow
 * settings, or a particle effect. Each entry carries a behindIndex depth key. Entries are made
 * through build or set and tuned with chained setters. compareTo orders them by behindIndex,
 * highest first, so entries with lower keys are drawn over them.
 */
package com.selravik.nksy.hgf;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Pool;

public class DrawItem implements Pool.Poolable, Comparable<DrawItem> {


    /**
     * Shared pool used by build and by HgfBatch's particle queue; obtain reuses a freed item or
     * creates a new one.
     */
    public static final Pool<DrawItem> drawItemPool = new Pool<DrawItem>() {
        @Override
        protected DrawItem newObject() {
            return new DrawItem();
        }
    };
    public TextureRegion texture;
    public float width;
    public float height;
    public float x;
    public float y;
    public boolean shadowed;
    public int shadowMultiplier;
    public Color color;

    /**
     * Sort key; set starts it equal to y, and behindIndex overrides it.
     */
    public float behindIndex;
    public ParticleEffect effect;

    public static DrawItem build(TextureRegion tex, float x, float y, float width, float height) {
        return drawItemPool.obtain().set(tex, x, y, width, height);
    }

    /**
     * Resets every texture field: shadow on, multiplier 1, and a new white Color copy, so color()
     * changes only this item and never Color.WHITE.
     */
    public DrawItem set(TextureRegion texture, float x, float y, float width, float height) {
        this.texture = texture;
        this.x = x;
        this.y = y;
        this.behindIndex = y;
        this.width = width;
        this.height = height;
        this.shadowed = true;
        this.shadowMultiplier = 1;
        this.color = new Color(Color.WHITE);
        return this;
    }

    public DrawItem shadowless() {
        this.shadowed = false;
        return this;
    }

    public DrawItem color(Color color) {
        this.color.set(color);
        return this;
    }

    public DrawItem shadowMultiplier(int multiplier) {
        this.shadowMultiplier = multiplier;
        return this;
    }

    public DrawItem behindIndex(float index) {
        this.behindIndex = index;
        return this;
    }

    @Override
    public void reset() {
        this.texture = null;
        this.effect = null;
    }

    /**
     * Descending by behindIndex, equal keys give 0. An item at 10 sorts before one at 5.
     */
    @Override
    public int compareTo(DrawItem another) {
        return (another.behindIndex == behindIndex) ? 0 : ((another.behindIndex < behindIndex) ? -1 : 1);
    }

    public void draw(Batch batch) {
        // An effect takes priority, and its texture fields are ignored.
        if(effect != null) {
            effect.draw(batch);
        } else {
            // Tint is applied only when it is not white and is reset afterwards, so draws that
            // follow on the shared batch are not tinted.
            if(!color.equals(Color.WHITE)) {
                batch.setColor(color);
            }
            batch.draw(texture, x, y, width, height);
            if(!color.equals(Color.WHITE)) {
                batch.setColor(Color.WHITE);
            }
        }
    }

    public DrawItem set(ParticleEffect effect) {
        this.effect = effect;
        return this;
    }
}
