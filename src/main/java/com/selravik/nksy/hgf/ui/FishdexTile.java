/*
 * Draws one grid cell of the fish journal: the fish image on a dark grey square. The image is
 * tinted black until the entry records a catch and is shown untinted afterwards. Clicking a caught
 * fish opens its detail page in the parent view and plays a click sound. Each frame, act checks
 * the entry's valid flag, so code that updates the entry can set it false to have the tile redraw
 * itself once.
 */
package com.selravik.nksy.hgf.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.Main;
import com.selravik.nksy.hgf.model.FishdexEntry;

public class FishdexTile extends Table {

    private final String key;
    private final FishdexEntry entry;
    private TextureRegion region;
    private Image image;

    public FishdexTile(final FishdexView parent, String fishKey, final FishdexEntry entry) {
        this.key = fishKey;
        this.entry = entry;
        region = new TextureRegion(Assets.getItemTexture(fishKey.toUpperCase()));
        image = new Image(region);
        // The image takes the clicks because the tile's own touchability is left at the default.
        image.setTouchable(Touchable.enabled);
        image.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Clicks on uncaught fish are ignored, so their details stay hidden.
                if (entry.caught > 0) {
                    parent.showDetail(key);
                    Main.playSfx("sfx/click.ogg");
                }
            }
        });

        padBottom(5);
        defaults().center().align(Align.center);
        setDebug(false);
        background(new Background());
        // Named by the fish key, so the tile can be looked up with findActor.
        setName(fishKey);

        updateUI();
    }

    public void act(float delta) {
        super.act(delta);
        // Refreshes once after the entry is marked invalid, then marks it valid so later frames
        // skip the rebuild.
        if (!entry.valid) {
            updateUI();
            entry.valid = true;
        }
    }

    public void updateUI() {
        if (caught()) {
            image.setColor(Color.WHITE);
        } else {
            // Black multiplies every colour channel to zero, which leaves only the shape of an
            // uncaught fish.
            image.setColor(Color.BLACK);
        }
        // Clears the single cell first so repeated refreshes replace the image instead of adding
        // more.
        clear();
        add(image).width(80).height(80).padTop(5).padBottom(5).expand();
    }

    private boolean caught() {
        // A null entry counts as not caught.
        return entry != null && entry.caught > 0;
    }

    /**
     * Fills the tile's full area with dark grey from the blank texture, then restores white so
     * later draws are not tinted.
     */
    private class Background implements Drawable {

        @Override
        public void draw(Batch batch, float x, float y, float width, float height) {
            batch.setColor(Color.DARK_GRAY);
            batch.draw(Assets.getTexture("images/blank.png"), x, y, width, height);
            batch.setColor(Color.WHITE);
        }

        @Override
        public float getLeftWidth() {
            // All padding and minimum sizes are zero and the setters ignore their input, so this
            // background never changes the table's layout.
            return 0;
        }

        @Override
        public void setLeftWidth(float leftWidth) { }

        @Override
        public float getRightWidth() {
            return 0;
        }

        @Override
        public void setRightWidth(float rightWidth) { }

        @Override
        public float getTopHeight() {
            return 0;
        }

        @Override
        public void setTopHeight(float topHeight) { }

        @Override
        public float getBottomHeight() {
            return 0;
        }

        @Override
        public void setBottomHeight(float bottomHeight) { }

        @Override
        public float getMinWidth() {
            return 0;
        }

        @Override
        public void setMinWidth(float minWidth) { }

        @Override
        public float getMinHeight() {
            return 0;
        }

        @Override
        public void setMinHeight(float minHeight) { }

    }

}
