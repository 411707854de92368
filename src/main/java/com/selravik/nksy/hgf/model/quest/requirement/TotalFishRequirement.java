/*
 * Requires Fishdex's numTypesCaught() to reach a given number; nothing is consumed on completion.
 */
package com.selravik.nksy.hgf.model.quest.requirement;

import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.model.saveable.Fishdex;

public class TotalFishRequirement implements IQuestRequirement {
    public static final String KEY = "TOTAL_FISH";
    public int numFish;

    @Override
    public boolean requirementMet() {
        // A value of zero or less is always met.
        return (Fishdex.get().numTypesCaught() >= numFish);
    }

    @Override
    public String toString() {
        return String.format(Assets.i18n().format("TOTAL_FISH_REQUIREMENT", numFish));
    }

    @Override
    public void resolve() {
        // There's no reason to resolve a Total Fish requirement
    }
}
