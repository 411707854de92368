/*
 * Tracks how much strength a hooked fish has left and draws that as a bar just above the bobble.
 * startHookedFish sets the strength, each useRod call takes the rod's damage off both the fish and
 * the rod's durability, and isCaught reports zero strength. reset clears the fish and turns the
 * bar off.
 */
package com.selravik.nksy.hgf.entity;

import com.badlogic.gdx.math.MathUtils;
import com.selravik.nksy.hgf.Main;
import com.selravik.nksy.hgf.dto.FishType;
import com.selravik.nksy.hgf.model.FishingRod;
import com.selravik.nksy.hgf.util.ProgressBarDrawer;

/**Controls and renders the animation of the Hooked state,
 * including progress. */
public class HookedController {
    private FishType typeOnHook;
    private float startingStrength;
    private float strengthRemaining;
    private boolean active;
    private Bobble bobble;

    public HookedController(Bobble bobble) {
        this.bobble = bobble;
        reset();
    }

    public void reset() {
        typeOnHook = null;
        strengthRemaining = 0;
        active = false;
    }

    public void useRod(FishingRod rod) {
        // Once strength reaches zero, further taps do nothing, so the rod stops losing durability
        // after the catch.
        if (strengthRemaining <= 0)
            return;

        float hp = rod.fishHPDefeated(typeOnHook);
        rod.durability -= hp;
        strengthRemaining -= hp;
        bobble.initiateSplash();
    }

    public void startHookedFish(FishType fish) {
        typeOnHook = fish;
        // The strength is a base of 20 plus a random share of the fish's strength, so a fish of
        // strength 40 starts between 50 and 80.
        startingStrength = 20 + MathUtils.random(fish.strength * .75f, fish.strength * 1.5f);
        strengthRemaining = startingStrength;
        active = true;
    }

    public boolean isCaught() {
        return strengthRemaining <= 0;
    }

    public void render() {
        if (active)
            ProgressBarDrawer.renderHorizontal(Main.bufferedBatch, bobble.getPosition().x,
                    bobble.getPosition().y + 1, bobble.getWidth(), 1, strengthRemaining / startingStrength);
    }

    public void update() {
    }
}
