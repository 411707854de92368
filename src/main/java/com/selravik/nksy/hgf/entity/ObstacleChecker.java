/*
 * Decides whether the player may step to a position by testing the horizontal middle point at the
 * given y. The step is refused if that point touches an NPC or impassable terrain, or touches
 * water while "RAFT" is still locked.
 */
package com.selravik.nksy.hgf.entity;

import com.selravik.nksy.hgf.model.saveable.UnlockableData;
import com.selravik.nksy.hgf.world.WorldController;

/**
 * Checks whether the player may move into a given position.
 */
class ObstacleChecker {
    public static boolean canMove(float x, float y, float width) {
        float midX = x + width/2;
        return !treadsNPC(midX, y) && !touchesIntraversibleTerrain(midX, y)
                && !touchesWater(midX, y);
    }
    /**
     * Once the raft is unlocked this test always passes, so the player can move onto any point
     * that is not land.
     */
    private static boolean touchesWater(float x, float y) {
        return !UnlockableData.get().isUnlocked("RAFT") &&
                !WorldController.get().getCurrentWorld().onLand(x, y);
    }

    private static boolean touchesIntraversibleTerrain(float x, float y) {
        return WorldController.get().getCurrentWorld().onIntraversibleTerrain(x, y);
    }

    private static boolean treadsNPC(float x, float y) {
        return WorldController.get().getCurrentWorld().getNpcController().treadsNPC(x, y);
    }

}
