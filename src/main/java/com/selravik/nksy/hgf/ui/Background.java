/*
 * Drawable that fills any area with a muted blue tint at 70 percent opacity, by drawing a blank
 * texture under a batch colour. It reports zero for every padding and minimum size, and its
 * setters store nothing, so layouts always see zero.
 */
package com.selravik.nksy.hgf.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.selravik.nksy.hgf.Assets;

public class Background implements Drawable {

	@Override
	public void draw(Batch batch, float x, float y, float width, float height) {
		// A new Color is created on each draw, tinting the blank texture to RGB 0.33, 0.5, 0.66 at
		// alpha 0.7.
		batch.setColor(new Color(0.33f, 0.5f, 0.66f, 0.7f));
		batch.draw(Assets.getTexture("images/blank.png"), x, y, width, height);
		// Resets the batch tint, so draws made after this one are not tinted.
		batch.setColor(Color.WHITE);
	}

	@Override
	public float getLeftWidth() {
		return 0;
	}

	@Override
	public void setLeftWidth(float leftWidth) {

	}

	@Override
	public float getRightWidth() {
		return 0;
	}

	@Override
	public void setRightWidth(float rightWidth) {

	}

	@Override
	public float getTopHeight() {
		return 0;
	}

	@Override
	public void setTopHeight(float topHeight) {

	}

	@Override
	public float getBottomHeight() {
		return 0;
	}

	@Override
	public void setBottomHeight(float bottomHeight) {

	}

	@Override
	public float getMinWidth() {
		return 0;
	}

	@Override
	public void setMinWidth(float minWidth) {

	}

	@Override
	public float getMinHeight() {
		return 0;
	}

	@Override
	public void setMinHeight(float minHeight) {

	}
}
