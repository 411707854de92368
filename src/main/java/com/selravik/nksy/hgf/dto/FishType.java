package com.selravik.nksy.hgf.dto;

import com.badlogic.gdx.math.MathUtils;

public class FishType extends Item {

    public int level;
    public int speed;
    public int strength;
    public int size;
    public float hookingChance;
    public float attractedChance;
    public int experience;

    public int moveRadius = 5;

    public int index;
    public String requiredUnlockable;

    public String appearsLocations;
    public String timeOfDay; // "" for any time, "day" or "night"
    public String weather;

    /**
     * Calculates fish stats based on level as defined in fish json
     */
    public void updateStats() {

        // Level 1 gives 4 and levels 5 and above give 8.
        speed = MathUtils.clamp(this.level + 3, 4, 8);
        // Levels 5 and above count as big fish.
        size = (this.level > 4) ? 7 : 4; // Big fish = 7//Small fish = 4
        // Level 1 gives 0.8 and level 9 gives 0. Levels of 10 or more go negative.
        hookingChance = (0.9f - level * 0.1f);
        attractedChance = (0.9f - level * 0.1f);
        experience = (level * 100);
        strength = level * 5;
    }
}
