/*
 * Models the fishing float. showAt places and reveals it with a splash, and setHooked switches to
 * a faster animation with another splash. Each update advances the pooled Splash effects or
 * returns finished ones to the pool. Splashes keep drawing after hide until they finish, because
 * draw renders them regardless of visibility.
 */
package com.selravik.nksy.hgf.entity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.HgfBatch;
import com.selravik.nksy.hgf.Main;

public class Bobble extends AbstractEntity {

    private Animation<TextureRegion> animation;
    private Animation<TextureRegion> hookedAnimation;
    private Array<Splash> splashEffects;
    public static int WIDTH = 5;
    /**
     * Set from WIDTH when the class loads, so changing WIDTH later leaves HEIGHT unchanged.
     */
    public static int HEIGHT = WIDTH;
    private boolean visible;
    private boolean hooked;

    public Bobble() {
        super(null);
        // Each sheet is cut into 24 by 24 cells, and the first row becomes the frames, shown 0.5 s
        // apart; the hooked set changes frame every 0.2 s.
        this.animation = new Animation<TextureRegion>(0.5f, (new TextureRegion(Assets.getTexture("images/sheets/bobbles.png"))).split(24, 24)[0]);
        this.hookedAnimation = new Animation<TextureRegion>(0.2f, (new TextureRegion(Assets.getTexture("images/sheets/bobbles_hooked.png"))).split(24, 24)[0]);
        this.splashEffects = new Array<Splash>();
        this.setWidth(WIDTH);
        this.setHeight(HEIGHT);
        this.visible = false;
        this.hooked = false;
    }

    public void initiateSplash() {
        Splash splash = Splash.splashPool.obtain();
        splash.setPosition(this.getMid().x, this.getMid().y);
        // A pooled splash may be a reused one, so it is reset before starting.
        splash.reset();
        splash.start();
        this.splashEffects.add(splash);
        Main.playSfx("sfx/splash.ogg");
    }

    public void hide() {
        this.visible = false;
    }

    public void showAt(float x, float y) {
        this.visible = true;
        // Centres the float on the point: showAt(100, 50) puts its corner at (97.5, 47.5).
        this.getPosition().set(x - this.getWidth() / 2.0F, y - this.getHeight() / 2.0F);
        this.initiateSplash();
    }

    public void update() {
        // Walks backwards by index, so a removal never skips the next splash, and a freed splash
        // is not updated.
        for (int i = this.splashEffects.size - 1; i >= 0; i--) {
            Splash splash = this.splashEffects.get(i);
            if (splash.isComplete()) {
                this.splashEffects.removeIndex(i);
                Splash.splashPool.free(splash);
            } else {
                splash.update(Gdx.graphics.getDeltaTime());
            }
        }

    }

    public void draw(HgfBatch batch) {
        for (Splash splash : this.splashEffects) {
            // Splashes draw straight to the underlying batch rather than being queued.
            splash.draw(batch.getBatch());
        }

        if (this.visible) {
            // Frames are picked from the game clock with looping, so the frame depends on game
            // time, not on when the float appeared.
            TextureRegion frame = this.hooked ? this.hookedAnimation.getKeyFrame(GameController.getGameTime(), true) : this.animation.getKeyFrame(GameController.getGameTime(), true);
            batch.queue(frame, this.getPosition().x, this.getPosition().y, this.getWidth(), this.getHeight(), this.getPosition().y).shadowless();
        }

    }

    public void setHooked(boolean hooked) {
        this.hooked = hooked;
        if (hooked) {
            this.initiateSplash();
        }

    }

    public void onEntry() {
    }

    public void onDeath() {
    }

    public boolean isVisible() {
        return this.visible;
    }

    public Array<Splash> getSplashEffects() {
        return this.splashEffects;
    }
}
