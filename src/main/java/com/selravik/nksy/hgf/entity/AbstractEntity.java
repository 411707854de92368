/*
 * Base for drawable world objects. It keeps a position, a size taken from the texture, and reused
 * objects for the midpoint and hit bounds. Subclasses supply update and lifecycle hooks. draw
 * either queues the texture on an HgfBatch together with its y position or draws it straight to a
 * Batch.
 */
package com.selravik.nksy.hgf.entity;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.selravik.nksy.hgf.HgfBatch;

public abstract class AbstractEntity {
	
	private final Vector2 position; 
    private final Vector2 mid; 
	private Texture texture;
	private float width;
	private float height;
	private boolean removeable;
	
	protected Rectangle bounds;

	protected AbstractEntity(Texture texture) {
		this.texture = texture;
		// With no texture, width and height stay 0 until they are set explicitly, as Bobble does.
		if (texture != null) {
			width = texture.getWidth();
			height = texture.getHeight();
		}
		this.position = new Vector2();
		this.mid = new Vector2();
		bounds = new Rectangle();
		this.removeable = false;
	}
	
	/**
	 * Returns the live vector, so callers move the entity by mutating it.
	 */
	public Vector2 getPosition() {
		return this.position;
	}

	public Vector2 getMid() {
		// Reuses one vector, so the next call overwrites the result; a 24 by 24 entity at (10, 20)
		// gives (22, 32).
		return this.mid.set(this.position).add(getWidth() / 2, getHeight() / 2);
	}
	
	public Texture getTexture() {
		return texture;
	}

	public void setTexture(Texture texture) {
		this.texture = texture;
	}

	public float getWidth() {
		return width;
	}
	
	public void setWidth(float width) {
		this.width = width;
	}
	
	public float getHeight() {
		return height;
	}
	
	public void setHeight(float height) {
		this.height = height;
	}

	public void draw(HgfBatch batch) {
		batch.queue(texture, position.x, position.y, width, height, position.y);
	}

	public void draw(Batch batch) {
		batch.draw(texture, position.x, position.y, width, height);
	}
	
	protected abstract void update();


	public boolean isRemoveable() {
		return removeable;
	}
	
	public void dispose() {
	}

	protected abstract void onDeath();
	
	protected abstract void onEntry();
	
	/**
	 * Get the hit bounds of an Entity
	 * @return {@link Rectangle} with x/y from position, w/h from height/width
	 */
	public Rectangle getBounds() {
		return bounds.set(this.getPosition().x, this.getPosition().y, width, height);
	}

}
