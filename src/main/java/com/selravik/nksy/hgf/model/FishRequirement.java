/*
 * Describes which fish satisfy a requirement; any criterion left at its INVALID sentinel accepts
 * anything. metBy tests one fish against name, gender, minimum length and minimum level, and met
 * scans the player's fish inventory for any match. toString builds a readable description in one
 * reused buffer.
 */
package com.selravik.nksy.hgf.model;

import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.model.saveable.PlayerInventory;

public class FishRequirement {
    private static final String LENGTH_TPL = " at least %.1f mm long";
    private static final String LV_TPL = " Lv. %d or more";
    private static final String FEMALE = "female ";
    private static final String FISH = "fish";
    private static final String MALE = "male ";
    public static final char INVALID_CHAR = 'x';
    public static final int INVALID_INT = -1;
    public static final String INVALID_STRING = "INVALID";

    public char gender;
    public float length;
    public int level;
    public String name;

    private final StringBuffer toString;

    public FishRequirement() {
        name = INVALID_STRING;
        gender = INVALID_CHAR;
        // length is a float, so it holds -1.0, which still equals INVALID_INT in checkLength and
        // toString.
        length = INVALID_INT;
        level = INVALID_INT;
        toString = new StringBuffer();
    }

    /**
     * True if any fish in the inventory matches, so an empty inventory gives false.
     */
    public boolean met() {
        for (FishInstance instance : PlayerInventory.get().getFishInventory().get()) {
            if (metBy(instance)) return true;
        }

        return false;
    }

    public boolean metBy(final FishInstance fish) {
        if (fish == null) return false;
        // The checks stop at the first failure. A new requirement with every sentinel matches any
        // non-null fish.
        return checkName(fish) && checkGender(fish) && checkLength(fish) && checkLevel(fish);
    }

    private boolean checkLevel(final FishInstance fish) {
        return level == INVALID_INT || fish.level >= level;
    }

    private boolean checkLength(final FishInstance fish) {
        return length == INVALID_INT || fish.length >= length;
    }

    private boolean checkGender(final FishInstance fish) {
        return gender == INVALID_CHAR || gender == fish.gender;
    }

    public boolean checkName(final FishInstance fish) {
        return INVALID_STRING.equals(name) || fish.key.equals(name);
    }

    @Override
    public String toString() {
        // The buffer is shared between calls, so it is cleared first to drop earlier output.
        toString.setLength(0);
        toString.append("A ");

        if (gender != INVALID_CHAR) toString.append(gender == 'M' ? MALE : FEMALE);

        toString.append(INVALID_STRING.equals(name) ? FISH : Assets.i18n().get(name));

        if (level != INVALID_INT) toString.append(String.format(LV_TPL, level));
        // Example: gender 'F', no name, level 3 and length 455 give "A female fish Lv. 3 or more
        // at least 45.5 mm long".
        if (length != INVALID_INT) toString.append(String.format(LENGTH_TPL, length / 10f));

        return toString.toString();
    }
}
