/*
 * Pooled splash particle effect, loaded from splash.p and scaled to a quarter size. Each placement
 * is jittered by up to 1.5 units on both axes.
 */
package com.selravik.nksy.hgf.entity;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Pool;
import com.selravik.nksy.hgf.Assets;

public class Splash extends ParticleEffect implements Pool.Poolable {

    private final static float SPLASH_VARIATION = 1.5f;

    public static final Pool<Splash> splashPool = new Pool<Splash>() {
        @Override
        protected Splash newObject() {
            return new Splash();
        }
    };

    public Splash() {
        super(Assets.getParticleEffect("particles/splash/splash.p"));

        this.scaleEffect(0.25f);
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x + MathUtils.random(-SPLASH_VARIATION, SPLASH_VARIATION),
                y + MathUtils.random(-SPLASH_VARIATION, SPLASH_VARIATION));
    }

    @Override
    public void reset() {
        // Passing false keeps the 0.25 scale from the constructor when a pooled splash is reused.
        super.reset(false);
    }
}
