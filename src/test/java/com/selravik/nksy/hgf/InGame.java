package com.selravik.nksy.hgf;

import com.badlogic.gdx.math.Vector2;
import com.selravik.nksy.hgf.entity.GameController;
import com.selravik.nksy.hgf.screens.ScreenController;
import com.selravik.nksy.hgf.world.WorldController;

/**
 * Boots the game and starts a new one, as the title screen's New Game and the intro's begin do.
 */
final class InGame {
    private InGame() {
    }

    static void start() {
        GameHarness.start();
        // A screen change asked for while the title screen still fades in is dropped.
        GameHarness.play(1f);
        GameHarness.run(() -> ScreenController.get().transitionTo(ScreenController.GAME));
        GameHarness.play(3f);
        // Closes the opening monologue, which pauses the game.
        GameHarness.run(() -> GameController.getHudController().hideOverlay());
    }

    /** A water point within the given distance of the player's middle. */
    static Vector2 waterNearPlayer(float reach) {
        Vector2 mid = new Vector2(GameController.getPlayer().getMid());
        for (float distance = 3; distance <= reach; distance += 0.5f) {
            for (int angle = 0; angle < 360; angle += 5) {
                Vector2 point = new Vector2(distance, 0).setAngleDeg(angle).add(mid);
                if (!WorldController.get().onLand(point.x, point.y)) {
                    return point;
                }
            }
        }
        throw new AssertionError("no water within reach of " + mid);
    }
}
