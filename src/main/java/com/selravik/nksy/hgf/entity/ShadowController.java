/*
 * Keeps a pool of fish shadows whose size follows the current world's fish count. At night the
 * count is multiplied by 1.5 and truncated, so 5 fish become 7. Each update first recomputes that
 * target, then trims or tops up the pool, and only then updates the shadows. The bobble position
 * is passed to every shadow by scareFish, and getFishInRange returns the first shadow in list
 * order that reports the bobble in range, or null if none does.
 */
package com.selravik.nksy.hgf.entity;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.selravik.nksy.hgf.world.WorldController;

public class ShadowController {

    private final FishingController fishingController;
    private final EntityManager<FishShadow> shadowManager;
    private int nShadows;

    public ShadowController(FishingController fishingController) {
        this.fishingController = fishingController;
        shadowManager = new EntityManager<>();
        nShadows = 0;
        spawnShadows();
    }

    private void spawnShadows() {
        // Fills up to nShadows, so the constructor (nShadows 0) creates none before the first update.
        for (int size = shadowManager.getEntities().size; size < nShadows; size++) {
            shadowManager.addEntity(new FishShadow(fishingController));
        }
    }

    public void scareFish(Bobble bobble, float threshold, boolean scatter) {
        for (FishShadow fishShadow : shadowManager.getEntities()) {
            fishShadow.doStimulus(bobble.getPosition(), threshold, scatter);
        }
    }

    public FishShadow getFishInRange(float range) {
        for (FishShadow fishShadow : shadowManager.getEntities()) {
            if (fishShadow.withinBobbleRange(range)) {
                return fishShadow;
            }
        }
        return null;
    }

    public void update() {
        setNShadows();
        enforceNumFish(false);
        shadowManager.update();
    }

    public void render(Batch renderer) {
        shadowManager.render(renderer);
    }

    /**
     * The target is recomputed and the pool rebuilt first, so every remaining or newly spawned
     * shadow is reset afterwards.
     */
    public void resetAll() {
        setNShadows();
        enforceNumFish(true);
        for (FishShadow shadow : shadowManager.getEntities()) {
            shadow.reset();
        }
    }

    /**
     * The cast to int drops the fraction, so at night an odd count such as 3 gives 4 rather than
     * 4.5.
     */
    private void setNShadows() {
        this.nShadows = (int) (WorldController.get().getCurrentWorld().getNumberFish() * (CalendarController.nightTime() ? 1.5f : 1));
    }

    /**
     * When the pool is over target, clear empties it outright, while the update path removes only
     * shadows whose justReset flag is set, so the rest stay until they reset. Either way,
     * refilling follows when the pool is below target.
     */
    private void enforceNumFish(boolean clear) {
        if (shadowManager.getEntities().size > nShadows) {
            if (clear) {
                shadowManager.getEntities().clear();
            }
            else {
                for (FishShadow shadow : shadowManager.getEntities()) {
                    if (shadow.justReset) {
                        shadowManager.getEntities().removeValue(shadow, true);
                    }
                }
            }
        }

        if (shadowManager.getEntities().size < nShadows) {
            spawnShadows();
        }
    }
}
