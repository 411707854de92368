/*
 * Requires the equipped rod to be at or above a given level; nothing is consumed.
 */
package com.selravik.nksy.hgf.model.quest.requirement;

import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.model.saveable.PlayerInventory;

public class RodLvRequirement implements IQuestRequirement {
    public int level;

    @Override
    public boolean requirementMet() {
        // Only the equipped rod counts, not others held.
        return (PlayerInventory.get().getEquippedRod().level >= level);
    }

    @Override
    public String toString() {
        return String.format(Assets.i18n().format("ROD_LV_REQUIREMENT", level));
    }

    @Override
    public void resolve() {
        // There's no reason to resolve a Rod Level requirement
    }
}
