/*
 * Main gameplay screen, with no scene2d stage of its own. Each update steps the camera controller
 * and camera, then aims the camera at the fishing action center while the hook is in water and at
 * the player's middle otherwise, then runs game and world logic. Rendering draws the world with
 * the camera's projection, then the rest of the game objects on Main.bufferedBatch, then the world
 * controller's own pass. Input goes to the HUD stage first, then to camera gestures.
 */
package com.selravik.nksy.hgf.screens;

import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.Main;
import com.selravik.nksy.hgf.entity.GameController;
import com.selravik.nksy.hgf.entity.Player;
import com.selravik.nksy.hgf.world.HgfCamera;
import com.selravik.nksy.hgf.world.HgfCameraController;
import com.selravik.nksy.hgf.world.WorldController;

public class GameScreen extends AbstractScreen {
    /**
     * Static so the static unproject can reach the camera; it is set only by the constructor, so
     * unproject needs a GameScreen built first.
     */
    private static HgfCameraController hgfCameraController;
    public static HgfCamera hgfCamera;
    private GameController gameController;

    private InputMultiplexer multiplexer;

    public GameScreen() {
        gameController = new GameController();

        // Object positioning
        Vector2 initLocation = GameController.getPlayer().getPosition();

        // Initialization
        hgfCamera = new HgfCamera(initLocation);
        hgfCameraController = new HgfCameraController(hgfCamera, gameController);
        // Starts by following the player's middle until update picks a target.
        hgfCameraController.linkCameraCenter(GameController.getPlayer().getMid());
    }

    @Override
    public void update() {
        // follow player
        hgfCameraController.update();
        hgfCamera.update();

        // HgfCamera center on game objects
        if (gameController.getFishingController().isHookInWater()) {
            linkCameraCenter(gameController.getFishingController().getActionCenter());
        } else {
            linkCameraCenter(GameController.getPlayer().getMid());
        }

        gameController.update();
        WorldController.get().update(GameController.getPlayerController(),
                hgfCameraController, gameController.getFishingController());
    }

    @Override
    public void render(Batch batch) {
        batch.setProjectionMatrix(hgfCamera.getCamera().combined);
        WorldController.get().getCurrentWorld().render(batch,
                gameController.getFishingController(),
                hgfCamera.getCameraWorldBounds());

        // The projection is applied again after this so WorldController's own render draws in
        // world space.
        gameController.renderRest(Main.bufferedBatch);
        batch.setProjectionMatrix(hgfCamera.getCamera().combined);
        WorldController.get().render(batch);
    }

    @Override
    public void dispose() {
        WorldController.dispose();
        gameController.dispose();
        // Disposes the global Assets as well, not just objects owned by this screen.
        Assets.dispose();
    }

    @Override
    public Stage getStage() {
        return null;
    }

    @Override
    public InputMultiplexer getInputMultiplexer() {
        // Built once, on first request, and reused after. The HUD stage comes first, so it gets
        // each event before the gesture detector.
        if (multiplexer == null) {
            multiplexer = new InputMultiplexer();
            multiplexer.addProcessor(GameController.getHudController().getStage());
            multiplexer.addProcessor(new GestureDetector(hgfCameraController));
        }
        return multiplexer;
    }

    /**
     * Converts the given screen coordinates to world coordinates in place.
     */
    public static void unproject(Vector3 touch) {
        hgfCamera.getCamera().unproject(touch);
    }

    private void linkCameraCenter(Vector2 target) {
        hgfCameraController.linkCameraCenter(target);
    }

    @Override
    public void onEnter() {
        Player.get().updateSprite();
        GameController.getHudController().calendarView.updateUI();
    }

    /**
     * The Runnable runs after the fade to black, so the day advances while the screen is dark;
     * each half of the fade takes 1.2 s. If a transition is already running, transitionTo ignores
     * the call and no rest happens.
     */
    public static void transitionAndRest() {
        ScreenController.get().transitionTo(ScreenController.GAME, 1.2f, new Runnable() {
            @Override
            public void run() {
                GameController.restAndAdvanceDay();
            }
        });

    }
}
