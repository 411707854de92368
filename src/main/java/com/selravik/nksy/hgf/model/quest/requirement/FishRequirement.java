/*
 * Requires at least one fish in the player's inventory to match every criterion that is set. Each
 * criterion left at its sentinel default matches any fish. Nothing is removed on completion.
 */
package com.selravik.nksy.hgf.model.quest.requirement;

import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.model.FishInstance;
import com.selravik.nksy.hgf.model.saveable.PlayerInventory;

public class FishRequirement implements IQuestRequirement {

    public static final String KEY = "FISH";

    /**
     * These sentinels mean "no constraint". For example, leaving only name set matches any fish
     * whose key equals name, whatever its gender, length or level.
     */
    public String name = INVALID_STRING;
    public char gender = INVALID_CHAR;
    public float length = INVALID_INT;
    public int level = INVALID_INT;

    private static final String INVALID_STRING = "INVALID";
    private static final char INVALID_CHAR = 'x';
    private static final int INVALID_INT = -1;

    private static final String MALE = "male ";
    private static final String FEMALE = "female ";
    private static final String FISH = "fish";
    private static final String LENGTH_TPL = " at least %.1f mm long";
    private static final String LV_TPL = " Lv. %d or more";

    private static final StringBuffer toString = new StringBuffer();

    /**
     * True as soon as one stored fish satisfies all checks together; matches spread across
     * different fish do not count.
     */
    public boolean met() {
        for (FishInstance storedFI : PlayerInventory.get().getFishInventory().get()) {
            if (metBy(storedFI)) return true;
        }
        return false;
    }

    public boolean metBy(FishInstance fi) {
        if (fi == null) return false;
        // The checks short-circuit, so later ones are skipped after the first failure.
        return checkName(fi) &&
                checkGender(fi) &&
                checkLength(fi) &&
                checkLevel(fi);
    }

    private boolean checkLevel(FishInstance fi) {
        return (level == INVALID_INT || fi.level >= level);
    }

    private boolean checkLength(FishInstance fi) {
        // A length of -1 (the int sentinel, widened to float) disables this check; otherwise
        // fi.length must be at least length.
        return (length == INVALID_INT || fi.length >= length);

    }

    private boolean checkGender(FishInstance fi) {
        return (gender == INVALID_CHAR || gender == fi.gender);
    }

    public boolean checkName(FishInstance fi) {
        return (INVALID_STRING.equals(name) || fi.key.equals(name));
    }

    @Override
    public String toString() {
        // Only the translated fish name goes into the text; gender, length and level are not
        // shown.
        return String.format(Assets.i18n().format("FISH_REQUIREMENT", Assets.i18n().get(name)));
    }

    @Override
    public void resolve() {
        // Do nothing
    }

    @Override
    public boolean requirementMet() {
        return met();
    }
}
