/*
 * Holds a fishing rod's stats and turns them into the chances, timings and costs used while
 * fishing. Each upgrade raises strength, range or luck by one and also raises level. The hook and
 * interest rolls scale the fish's chances by the current bait's attraction factor.
 */
package com.selravik.nksy.hgf.model;

import com.badlogic.gdx.math.MathUtils;
import com.selravik.nksy.hgf.dto.FishType;
import com.selravik.nksy.hgf.entity.BaitController;
import com.selravik.nksy.hgf.entity.EnergyController;

public class FishingRod {
    public static final int MAX_LUCK = 50;
    public static final int MAX_RANGE = 50;
    public static final int MAX_STRENGTH = 50;

    public String name;

    public float durability;
    public int level;
    public int range;

    public int strength;
    public int luck;
    public int upgradeGems;

    public FishingRod() {
        name = "Fishing Rod";
        durability = 100;
        level = 1;
        range = 5;
        strength = 5;
        luck = 5;
        upgradeGems = 0;
    }

    public void caughtSomething(final FishType fish) {
        // Durability never drops below 0, and a catch never raises it.
        durability = Math.max(0, durability - Math.max(0, strength - fish.strength));
    }

    public float getScareChance() {
        // The strength ratio is clamped to 0.1–0.9 and then squared: strength 5 gives 0.01,
        // strength 50 gives 0.81.
        return (float) Math.pow(MathUtils.clamp(strength / (float) MAX_STRENGTH, 0.1f, 0.9f), 2);
    }

    public float getRange() {
        return range / 2f + 15f;
    }

    public float getThrowDuration() {
        // Strength 5 gives 1 - 0.3 = 0.7; strength 14 or more reaches the 0.2 floor.
        return MathUtils.clamp(1 - strength / (float) MAX_STRENGTH * 3, 0.2f, 3f);
    }

    public float getCastAngleAdjustment(float distance) {
        // Spread grows with distance relative to range, capped at 10: distance 2.5 at range 5
        // allows an adjustment from -5 to 5.
        float spread = MathUtils.clamp(distance/this.range * 10f, 0f, 10f);
        return MathUtils.random(-spread, spread);
    }

    public boolean isLucky() {
        // Luck 5 gives a 7.5% chance.
        return MathUtils.random() < luck * 1.5f / 100f;
    }

    public boolean isInterested(final FishType fish) {
        return MathUtils.random() < getInterestedChance(fish);
    }

    public boolean isHooked(final FishType fish) {
        // The doubled chance can exceed 1, and then the fish is always hooked.
        return MathUtils.random() < 2 * getBaitAdjustedChance(fish, fish.hookingChance);
    }

    private float getInterestedChance(final FishType fish) {
        return getBaitAdjustedChance(fish, fish.attractedChance);
    }

    private float getBaitAdjustedChance(final FishType fish, float chance) {
        return chance * BaitController.get().getBaitAttractionFactor(fish.tags);
    }

    public void upgrade(final RodUpgrades upgrade) {
        level++;
        switch (upgrade) {
            case STRENGTH:
                strength++;
                break;
            case RANGE:
                range++;
                break;
            case LUCK:
                luck++;
                break;
        }
    }

    public float energyConsumed(final FishType fish) {
        // A lucky roll costs nothing; otherwise fish strength 10 against rod strength 5 costs 25,
        // clamped to 5–30.
        return isLucky() ? 0 : MathUtils.clamp(3 * fish.strength - strength, 5, 30);
    }

    public float fishHPDefeated(final FishType fish) {
        // A tired player deals only 2; otherwise the strength gap, clamped to 5–50.
        return EnergyController.get().isTired() ? 2 : MathUtils.clamp(strength - fish.strength, 5, 50);
    }

    public float getHookedDuration(final FishType fish) {
        return 10;
    }
}
