/*
 * Requires that the player has completed at least a set number of quests in total.
 */
package com.selravik.nksy.hgf.model.quest.requirement;

import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.model.saveable.QuestProgress;

public class QuestsRequirement implements IQuestRequirement {
    public int numQuests;

    @Override
    public boolean requirementMet() {
        // Counts every completed quest, whichever NPC owns it.
        return (QuestProgress.get().completed.size() >= numQuests);
    }

    @Override
    public void resolve() {}

    @Override
    public String toString() {
        return String.format(Assets.i18n().format("QUESTS_REQUIREMENT", numQuests));
    }
}
