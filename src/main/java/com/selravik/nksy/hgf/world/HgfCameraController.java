/*
 * Turns libGDX gestures into camera moves and fishing actions. The gesture callbacks only record
 * intent in state, panX/panY and cameraZoom. update(), called each frame, applies that intent:
 * pinch zoom while ZOOMING, a manual pan while PANNING, and otherwise easing toward the linked
 * center. A drag that starts on the player goes to the fishing and casting controllers instead of
 * the camera. Pans are refused while a fish is hooked.
 */
package com.selravik.nksy.hgf.world;

import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.selravik.nksy.hgf.entity.GameController;

public class HgfCameraController implements GestureDetector.GestureListener {
    public static final String PANNING = "PANNING";
    public static final String ZOOMING = "ZOOMING";
    public static final String NEUTRAL = "NEUTRAL";

    private final HgfCamera hgfCamera;
    private final GameController gameController;

    private final Vector3 temp3;
    private final Vector2 cameraDiff;

    //Camera controls
    private String state;
    private float initialZoom;
    private float cameraZoom;
    private float panX, panY;

    /**
     * The caller's vector is kept and read each frame; it is null until linkCameraCenter, which
     * must come before the first update outside PANNING.
     */
    private Vector2 cameraCenter;

    /**
     * Set in touchDown and read by pan to decide whether a drag aims a cast or moves the camera.
     */
    private boolean playerTouchStart;

    public HgfCameraController(HgfCamera hgfCamera, GameController gameController) {
        this.hgfCamera = hgfCamera;
        this.gameController = gameController;

        temp3 = new Vector3();
        cameraDiff = new Vector2();

        state = NEUTRAL;
        playerTouchStart = false;

        cameraZoom = hgfCamera.getCamera().zoom;
    }

    public void update() {
        // Apply the pinch zoom
        if(ZOOMING.equals(state)) {
            // cameraZoom may be outside the world's limits; HgfCamera.update clamps it afterwards.
            hgfCamera.setZoom(cameraZoom);
        }

        // Pan camera separately
        if(PANNING.equals(state)) {
            panCamera();
        }
        // Otherwise pan camera to the player
        else {
            // This runs in both NEUTRAL and ZOOMING, so the view keeps easing toward the center
            // during a pinch.
            trackCenter();
        }
    }

    private void panCamera() {
        hgfCamera.panBy(panX, panY);

        // Deltas are cleared once applied, so a frame without a new pan event adds no movement.
        panX = panY = 0.0f;
    }

    private void trackCenter() {
        cameraDiff.set(cameraCenter.x - hgfCamera.getCamera().position.x, cameraCenter.y - hgfCamera.getCamera().position.y);

        hgfCamera.panCenterBy(cameraDiff);
    }

    /**
     * Link the player's position to the camera center.  The reference will be directly manipulated so the camera
     * will automatically update as the player's position in the world changes.
     *
     * @param cameraCenter The location in the world to center the camera on.
     */
    public void linkCameraCenter(Vector2 cameraCenter) {
        this.cameraCenter = cameraCenter;
    }

    @Override
    public boolean touchDown(float x, float y, int pointer, int button) {
        // The screen touch is converted to world units before testing the player's bounds.
        hgfCamera.getCamera().unproject(temp3.set(x, y, 0));

        if(GameController.getPlayer().getBounds().contains(temp3.x, temp3.y)) {
            playerTouchStart = true;
        }
        else {
            playerTouchStart = false;
        }

        return true;
    }

    @Override
    public boolean tap(float x, float y, int count, int button) {
        gameController.processTap(x, y);

        return true;
    }

    @Override
    public boolean longPress(float x, float y) {
        gameController.getCastingController().processLongPress(x, y);

        return true;
    }

    @Override
    public boolean fling(float velocityX, float velocityY, int button) {
        gameController.getCastingController().processFling(velocityX, velocityY);

        return true;
    }

    @Override
    public boolean pan(float x, float y, float deltaX, float deltaY) {
        if(gameController.getFishingController().isFishHooked()) {
            // Returning false leaves the drag unhandled while a fish is hooked.
            return false;
        }

        if(playerTouchStart) {
            hgfCamera.getCamera().unproject(temp3.set(x, y, 0));

            gameController.getFishingController().processPan(temp3.x, temp3.y);
            // Each drag point goes to fishing first, then to casting as both a tap and a pan.
            gameController.getCastingController().processTap(temp3.x, temp3.y);
            gameController.getCastingController().processPan(temp3.x, temp3.y);
        }
        else {
            // Don't pan onscreen while a dialog is being shown
            if(!GameController.getHudController().isShowingDialog()) {
                state = PANNING;
                this.panX = deltaX;
                this.panY = deltaY;
            }
        }

        return true;
    }

    @Override
    public boolean panStop(float x, float y, int pointer, int button) {
        // Don't handle input while a fish is hooked
        if(gameController.getFishingController().isFishHooked()) {
            return false;
        }

        // Ending any pan hands control back to center tracking, and panX and panY are cleared so
        // no leftover delta is applied.
        state = NEUTRAL;

        panX = panY = 0.0f;

        if(gameController.getCastingController().isCasting()) {
            hgfCamera.getCamera().unproject(temp3.set(x, y, 0));

            // Releasing on the player cancels the cast through reset. Releasing anywhere else
            // finishes the cast at that world point.
            if(GameController.getPlayerController().getPlayer().getBounds().contains(temp3.x, temp3.y)) {
                gameController.getFishingController().reset();
            }
            else {
                gameController.getCastingController().processPanEnd(temp3.x, temp3.y);
            }
        }

        return true;
    }

    @Override
    public boolean zoom(float originalDistance, float currentDistance) {
        // Zoom is handled in pinch instead.
        return false;
    }

    @Override
    public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
        // Remember the zoom level at the start of the pinch
        if(!ZOOMING.equals(state)) {
            // initialZoom is captured only on the first pinch event, so every later event measures
            // from the same start.
            initialZoom = hgfCamera.getCamera().zoom;
        }
        state = ZOOMING;

        // Spreading the fingers lowers zoom, which zooms in: starting from 1.0, a 200-pixel spread
        // gives 1.0 - 0.2 = 0.8.
        float distanceChange = pointer1.dst(pointer2) - initialPointer1.dst(initialPointer2);
        // 0.001f is the scaling factor for the zoom
        cameraZoom = initialZoom - distanceChange * 0.001f;

        return true;
    }

    @Override
    public void pinchStop() {
        // cameraZoom keeps its last value, but update() stops applying it until the next pinch.
        state = NEUTRAL;
    }

    public void centerOn(Vector2 position) {
        // This moves the camera instantly and unclamped; HgfCamera.update later pulls it back onto
        // the map.
        hgfCamera.setPosition(position);
    }
}
