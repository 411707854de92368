/*
 * Shows a brief message with an icon near the bottom of the screen: it fades in, stays for a set
 * time, then fades out. Visibility is driven by alpha alone. The view starts transparent,
 * setVisible(true) queues the fade sequence, and setVisible(false) does nothing. The icon and text
 * are changed in place before showing.
 */
package com.selravik.nksy.hgf.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Align;
import com.selravik.nksy.hgf.Assets;

public class NonBlockingView extends WindowedView {

    public static final float SHOW_DURATION = 1.5f;

    private Window displayWindow;
    private Label text;
    private TextureRegion textureRegion;
    private Image image;
    private final Vector2 temp;

    private float duration;

    public NonBlockingView() {
        super();

        // Starting at alpha 0 makes the first show fade in instead of snapping to full colour.
        this.getColor().a = 0.f;

        this.temp = new Vector2();

        this.duration = SHOW_DURATION;
        this.text = new Label("", Assets.getSkin());
        this.text.setAlignment(Align.center);
        this.text.setWrap(true);
        // One region backs the image, so setTexture changes what the image draws without
        // rebuilding the layout.
        this.textureRegion = new TextureRegion(Assets.getTexture("images/coin.png"));
        this.image = new Image(this.textureRegion);

        this.displayWindow = new Window("", Assets.getSkin());
        this.displayWindow.add(this.image).padLeft(10.f).padRight(10.f).left().size(50.f, 50.f);
        this.displayWindow.add(this.text).width(WIDTH * (3.f / 5.f));

        // With WIDTH 480 this caps the view at 384 wide. Together with the 288-wide text column,
        // that leaves room for the 50-wide icon and its padding.
        this.maxWidth(WIDTH * (4.f / 5.f));
        this.padBottom(133.f);
        this.align(Align.bottom);

        this.setDebug(false);
        this.setActor(this.displayWindow);

        this.addListener(new InputListener() {
            @Override
            public boolean touchDown(final InputEvent event, final float x, final float y, final int pointer,
                                     final int button) {
                return true; // 阻塞事件
            }
        });
    }

    public void setTexture(final Texture texture) {
        if (texture != null) {
            this.textureRegion.setRegion(texture);
        } else {
            // A null texture falls back to an exclamation icon rather than leaving the previous
            // image.
            this.textureRegion.setRegion(Assets.getTexture("images/emotion/exclamation.png"));
        }
    }

    public void setTexture(final TextureRegion textureRegion) {
        if (textureRegion != null) {
            this.textureRegion.setRegion(textureRegion);
        } else {
            this.textureRegion.setRegion(Assets.getTexture("images/emotion/exclamation.png"));
        }
    }

    public void setText(final String text) {
        this.text.setText(text);
    }

    @Override
    public void setVisible(final boolean visible) {
        if (visible) {
            this.clearActions();
            // Any running sequence is dropped, so a repeated show restarts the hold. If the view
            // is already partly or fully visible, it jumps to opaque white instead of fading in.
            // From hidden, the defaults total 0.2 + 1.5 + 0.2 = 1.9 s.
            this.addAction(Actions.sequence(
                    (this.getColor().a == 0.f) ? Actions.fadeIn(FADE_DURATION) : Actions.color(Color.WHITE),
                    Actions.delay(this.duration),
                    Actions.fadeOut(FADE_DURATION)));
        }
    }

    /**
     * The duration is read when setVisible(true) builds its sequence, so a new value applies from
     * the next show on.
     */
    public void setDuration(final float seconds) {
        this.duration = seconds;
    }

    /**
     * Returns the window's centre in stage coordinates, held in the shared temp vector, which the
     * next call overwrites.
     */
    public Vector2 getMid() {
        return this.displayWindow.localToStageCoordinates(this.temp.set(
                this.displayWindow.getWidth() / 2.f,
                this.displayWindow.getHeight() / 2.f
        ));
    }
}
