/*
 * Wraps an OrthographicCamera whose viewport is 40 world units wide and as tall as the screen's
 * aspect ratio gives. setPosition, panBy, panCenterBy and setZoom move it without any limits.
 * update() then clamps zoom and position against the current world from WorldController,
 * recomputes the visible world rectangle and applies the matrices, so it must run after moves and
 * before drawing.
 */
package com.selravik.nksy.hgf.world;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

public class HgfCamera {
    private final Rectangle cameraWorldBounds;

    private final OrthographicCamera camera;
    private float cameraSpeed;

    private int screenWidth;
    private int screenHeight;

    public HgfCamera(Vector2 startingPosition) {
        cameraWorldBounds = new Rectangle();

        screenWidth = Gdx.graphics.getWidth();
        screenHeight = Gdx.graphics.getHeight();
        // This uses integer arithmetic: a 1920 by 1080 screen gives 40 * 1080 / 1920 = 22 units
        // high.
        camera = new OrthographicCamera(40, 40 * screenHeight / screenWidth);

        camera.position.set(startingPosition, 0);
        camera.update();
        cameraSpeed = 2.5f;
    }

    public void setPosition(Vector2 position) {
        camera.position.set(position, 0);
    }

    public OrthographicCamera getCamera() {
        return camera;
    }

    public void setZoom(float zoomLevel) {
        camera.zoom = zoomLevel;
    }

    private HgfWorld getWorld() {
        return WorldController.get().getCurrentWorld();
    }

    /**
     * Screen y grows downward, so the net effect moves the camera opposite the drag on both axes
     * and the map follows the finger. Scaling by zoom keeps the speed steady on screen.
     */
    public void panBy(float x, float y) {
        // 0.05 just scales down the number to something perceptible
        // x is inverted, y is not
        camera.position.sub(0.05f * x * camera.zoom , -0.05f * y * camera.zoom, 0.0f);
    }

    public void panCenterBy(Vector2 diff) {
        // Within one frame's step (speed times delta), the camera snaps onto the target. Otherwise
        // it covers 2.5 * delta of the remaining gap, an ease-out: a 4-unit gap at 60 fps moves
        // about 0.17.
        if(diff.len() <= Gdx.graphics.getDeltaTime() * cameraSpeed) {
            camera.position.x = diff.x + camera.position.x;
            camera.position.y = diff.y + camera.position.y;
        }
        else {
            camera.position.x += diff.x * cameraSpeed * Gdx.graphics.getDeltaTime();
            camera.position.y += diff.y * cameraSpeed * Gdx.graphics.getDeltaTime();
        }
    }

    /**
     * The upper zoom bound also keeps the view no taller than two thirds of the world height.
     */
    public void update() {
        // Clamp zoom level
        camera.zoom = MathUtils.clamp(camera.zoom, getWorld().getMinZoom(), Math.min(getWorld().getMaxZoom(), getWorld().getHeight() * 2.0f / 3.0f / camera.viewportHeight));

        // Make sure the camera stays on the map
        float effectiveViewportWidth = camera.viewportWidth * camera.zoom;
        float effectiveViewportHeight = camera.viewportHeight * camera.zoom;
        // This keeps the whole view on the map; for example, at zoom 1 on the 100-wide beach, x
        // stays between 20 and 80.
        camera.position.x = MathUtils.clamp(camera.position.x, effectiveViewportWidth / 2f, getWorld().getWidth() - effectiveViewportWidth / 2f);
        camera.position.y = MathUtils.clamp(camera.position.y, effectiveViewportHeight / 2f, getWorld().getHeight() - effectiveViewportHeight / 2f);

        // The same instance is reused and returned by getCameraWorldBounds, so anyone holding it
        // sees it change on every update.
        cameraWorldBounds.set(camera.position.x - camera.viewportWidth / 2.0f * camera.zoom, camera.position.y - camera.viewportHeight / 2.0f * camera.zoom, camera.viewportWidth * camera.zoom, camera.viewportHeight * camera.zoom);

        camera.update();
    }

    public Rectangle getCameraWorldBounds() {
        return cameraWorldBounds;
    }
}
