/*
 * Holds the rolled stats of one caught fish.
 */
package com.selravik.nksy.hgf.model;

import com.badlogic.gdx.math.MathUtils;
import com.selravik.nksy.hgf.dto.FishType;
import com.selravik.nksy.hgf.model.saveable.PlayerProfile;

public class FishInstance {
    public char gender;
    public int goldProduced;
    public char grade;
    public String key;
    public float length;
    public int level;
    public int sellPrice;

    public void updateStats(final FishType type) {
        // The upper bound is inclusive: a level-5 player gets a fish of level 1 to 4, and a
        // level-1 player always gets level 1.
        level = Math.max(1, MathUtils.random(PlayerProfile.getLevel()-1));
        length = MathUtils.random(300, 900);
        goldProduced = (MathUtils.random(type.level) + 1) * 100;

        // Each level above 1 adds 10%: a level-4 fish on a base of 100 sells for 130.
        sellPrice = (int) (type.sellPrice * (1 + (level-1) / 10f));
        gender = MathUtils.randomBoolean() ? 'M' : 'F';
        grade = 'E';
    }
}
