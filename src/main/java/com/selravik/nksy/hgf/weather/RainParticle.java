/*
 * One raindrop that moves a fixed step each frame and respawns above the camera's view once its
 * lifetime ends or it falls below the view. Until a camera exists, randomize leaves the position
 * as it is and update skips the respawn check.
 */
package com.selravik.nksy.hgf.weather;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.screens.GameScreen;

class RainParticle {

  /**
   * Shared by every raindrop and fetched once from GameScreen.hgfCamera.
   */
  private static Camera camera;
  private static TextureRegion TEXTURE_REGION = new TextureRegion(Assets
      .getTexture("images/raindrop2.png"));
  private Vector2 speed, position;
  private float rotation, remaining;

  public RainParticle() {
    position = new Vector2();
    speed = new Vector2();
    randomize();
  }

  public void draw(Batch sb) {
    sb.draw(
        TEXTURE_REGION, position.x, position.y, 0.5f, 0.5f, 1, 1, 1f, 1f,
        rotation
    );
  }

  public void update() {
    position.add(speed);
    // Lifetime counts down in seconds, while movement is a fixed step per frame.
    remaining -= Gdx.graphics.getDeltaTime();
    if (!setCamera()) {
      return;
    }
    // Respawns more than 10 units below the view bottom; camera y 400 with height 800 gives a
    // threshold of -10.
    if (remaining < 0 || position.y < camera.position.y - (camera.viewportHeight / 2) - 10) {
      randomize();
    }
  }

  public void randomize() {
    speed.set(MathUtils.random(0.01f, 0.1f), -MathUtils.random(0.4f, 0.7f));
    rotation = MathUtils.random(5f, 10f);
    remaining = MathUtils.random(5, 20);
    if (!setCamera()) {
      return;
    }
    // Spawns within 0.75 view widths of centre, from the top edge up to one view height above it.
    position.set(
        camera.position.x + (camera.viewportWidth * MathUtils.random(-0.75f, 0.75f)),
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
