/*
 * One snowflake: a small white square that drifts down with a sideways sine sway, drawn
 * translucent while fading in and near the end of its life. Movement, lifetime and respawning work
 * as for the raindrop, and the camera is likewise shared by every flake and fetched lazily.
 */
package com.selravik.nksy.hgf.weather;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.entity.GameController;
import com.selravik.nksy.hgf.screens.GameScreen;

class SnowParticle {

  private static final Color APPEARING = new Color(1f, 1f, 1f, 0.4f);
  private static Texture TEXTURE = Assets.getTexture("images/blank.png");
  private static Camera camera;
  private Vector2 speed, position;
  private float size, remaining, sway, phaseOffset, startRemaining;

  public SnowParticle() {
    position = new Vector2();
    speed = new Vector2();
    randomize();
  }

  public void draw(Batch sb) {
    // Translucent for the first startRemaining seconds after a respawn and in the last 2 seconds
    // of lifetime; with remaining 1.5 the flake is drawn faded.
    if (remaining < 2.0f || startRemaining > 0.0f) {
      sb.setColor(APPEARING);
    }
    // The sway moves only the drawn x, not the stored position, swinging up to sway units either
    // side as game time advances.
    sb.draw(
        TEXTURE, position.x + (float) Math.sin(GameController.getGameTime() + phaseOffset) * sway,
        position.y, size, size
    );
    // Restores full white so later draws on the same batch are not tinted.
    sb.setColor(Color.WHITE);
  }

  public void update() {
    position.add(speed);
    remaining -= Gdx.graphics.getDeltaTime();
    startRemaining -= Gdx.graphics.getDeltaTime();
    if (!setCamera()) {
      return;
    }
    if (remaining < 0 || position.y < camera.position.y - (camera.viewportHeight / 2) - 10) {
      randomize();
    }
  }

  public void randomize() {
    speed.set(MathUtils.random(-0.1f, 0.1f), -MathUtils.random(0.005f, 0.12f));
    size = MathUtils.random(0.3f, 0.6f);
    sway = MathUtils.random(5f, 10f);
    phaseOffset = MathUtils.random(-MathUtils.PI, MathUtils.PI);
    remaining = MathUtils.random(5, 20);
    startRemaining = MathUtils.random(0.1f, 3.0f);
    if (!setCamera()) {
      return;
    }
    // The horizontal spread is a quarter view width either side of centre.
    position.set(
        camera.position.x + (camera.viewportWidth * MathUtils.random(-0.25f, 0.25f)),
        camera.position.y + (camera.viewportHeight * MathUtils.random(0.5f, 1.5f))
    );
  }

  private boolean setCamera() {
    if (camera == null && GameScreen.hgfCamera == null) {
      return false;
    } else if (camera == null) {
      camera = GameScreen.hgfCamera.getCamera();
    }
    return true;
  }
}
