package com.selravik.nksy.hgf.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.selravik.nksy.hgf.PoolManager;
import com.selravik.nksy.hgf.entity.ExpStar;

/**
 * Maintains a reference to the stars for the purposes of drawing and animation.
 */
public class IconMover extends Actor {

    private final Array<ExpStar> stars;	// List of stars currently in the scene

    public IconMover() {
        stars = new Array<ExpStar>();
    }

    public void starAtTo (float x, float y, int experience, ExpBar view) {
        // Stars come from a shared pool and go back to it in act once inactive.
        ExpStar star = PoolManager.starPool.obtain();
        star.activate(x, y, experience, view);
        stars.add(star);
    }

    @Override
    public void act (float delta) {
        // Walks backwards by index, so a removal never skips the next star.
        for (int i = stars.size - 1; i >= 0; i--) {
            ExpStar star = stars.get(i);
            if (star.isActive()) {
                star.act(delta);
            } else {
                // Finished stars are dropped from the list and freed to the pool.
                stars.removeIndex(i);
                PoolManager.starPool.free(star);
            }
        }
    }

    @Override
    public void draw (Batch batch, float parentAlpha) {
        for (ExpStar star : stars) {
            star.draw(batch, parentAlpha);
        }
    }
}
