/*
 * Picks one of three rod sprites each frame from the fishing state and draws it on the player.
 * Casting is checked before fishing, so the casting sprite wins when both hold. Any other fishing
 * state uses the waiting sprite, and the standard sprite is shown otherwise.
 */
package com.selravik.nksy.hgf.entity;

import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.HgfBatch;

/**
 * Draws the sprite for the fishing rod, based
 * on what state the fishing controller is in.
 */
public class RodSpriteDrawer {

    private final RodState
            castingRod = new RodState(Assets.getTexture("images/sheets/rod_casting.png")),
            standardRod = new RodState(Assets.getTexture("images/sheets/rod_standard.png")),
            waitingRod = new RodState(Assets.getTexture("images/sheets/rod_waiting.png"));

    public void draw(HgfBatch batch, Player player, FishingController fishingController) {
        resolveState(fishingController).render(batch, player);
    }

    private RodState resolveState(FishingController fishingController) {
        if (fishingController.getCastingController().isCasting()) {
            return castingRod;
        } else if (fishingController.isFishing()) {
            return waitingRod;
        } else {
            return standardRod;
        }
    }

}
