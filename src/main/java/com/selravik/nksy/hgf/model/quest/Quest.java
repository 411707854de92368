/*
 * Holds one quest's definition and runs its lifecycle: built from a QuestDto, then made obtainable
 * once its prerequisite unlock is met, accepted, and finally completed. The saved progress lives
 * in the QuestProgress singleton, keyed by the quest key, so the state checks here read that
 * shared store rather than fields. Quests are only accepted when available, and only completed
 * when in progress and every requirement is met. Completion resolves the requirements, then the
 * rewards, then records the quest in QuestProgress.
 */
package com.selravik.nksy.hgf.model.quest;

import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.dto.QuestDto;
import com.selravik.nksy.hgf.model.quest.requirement.IQuestRequirement;
import com.selravik.nksy.hgf.model.quest.reward.IQuestReward;
import com.selravik.nksy.hgf.model.saveable.QuestProgress;
import com.selravik.nksy.hgf.model.saveable.UnlockableData;

import java.util.ArrayList;
import java.util.List;

public class Quest {
    /**
     * Key name of the quest
     */
    public String key;
    /**
     * Key name of the NPC who sponsors the quest
     */
    public String owner;
    /**
     * Description of the quest
     */
    public String description;
    /**
     * Difficulty level of the quest
     */
    public int difficulty;
    /**
     * The Unlock key that unlocks this quest
     */
    public String prerequisiteUnlockable = null;

    /**
     * Whether this quest can currently be obtained
     */
    public boolean obtainable = false;

    /**
     * Conditions that need to be met to complete the quest
     */
    public List<IQuestRequirement> requirements = new ArrayList<>();
    /**
     * Rewards gained when the quest is completed
     */
    public List<IQuestReward> rewards = new ArrayList<>();

    /**
     * Copies the plain fields, lets the DTO's requirement and reward holders fill the two lists,
     * then evaluates obtainability against the current unlock state.
     */
    public static Quest fromDto(QuestDto dto) {
        Quest quest = new Quest();
        quest.key = dto.key;
        quest.owner = dto.owner;
        quest.description = dto.description;
        quest.difficulty = dto.difficulty;
        quest.prerequisiteUnlockable = dto.prerequisiteUnlockable;

        dto.requirements.addRequirements(quest);
        dto.rewards.addRewards(quest);

        // Without this call, a quest with no prerequisite would stay unobtainable until something
        // else called update().
        quest.update();
        return quest;
    }

    public void update() {
        // Obtainable is only ever switched from false to true, never back. It becomes true when
        // the prerequisite is null, empty, or already unlocked in UnlockableData.
        if(!obtainable && (prerequisiteUnlockable == null || prerequisiteUnlockable.isEmpty() || UnlockableData.get().isUnlocked(prerequisiteUnlockable))) {
            obtainable = true;
        }
    }

    /**
     * Adds the key to the in-progress set only when isAvailable() holds, and reports whether it
     * did.
     */
    protected boolean acceptQuest() {
        if(isAvailable()) {
            QuestProgress.get().inProgress.add(key);
            return true;
        }
        return false;
    }

    /**
     * Removes the key from in-progress only if it is there, and reports whether it did.
     */
    protected boolean cancelQuest() {
        if(isInProgress()) {
            QuestProgress.get().inProgress.remove(key);
            return true;
        }
        return false;
    }

    public boolean completable() {
        for(IQuestRequirement requirement : requirements) {
            if (!requirement.requirementMet()) return false;
        }
        return true;
    }

    protected void complete() {
        // All requirements are checked before any are resolved, so nothing is spent or removed
        // unless every condition holds at once.
        if(isInProgress() && completable()) {

            // Resolve all prerequisites
            for(IQuestRequirement requirement : requirements) {
                // Resolving consumes costs, such as deducting currency or removing items; checks
                // like rod level do nothing here.
                requirement.resolve();
            }

            // Dole out rewards
            for(IQuestReward reward : rewards) {
                reward.resolve();
            }

            // Recorded last, after requirements and rewards have been applied.
            QuestProgress.get().complete(this);
        }
    }

    public boolean isCompleted() {
        return QuestProgress.get().isCompleted(key);
    }

    public boolean isAvailable() {
        // Needs both the local obtainable flag and QuestProgress agreeing that the key is
        // available.
        return(obtainable && QuestProgress.get().isAvailable(key));
    }

    public boolean isUnobtainable() {
        return !obtainable;
    }

    public boolean isInProgress() {
        return QuestProgress.get().isInProgress(key);
    }

    @Override
    public String toString() {
        // Describes the quest through its first requirement only, so the requirements list must
        // not be empty. For example: "[RED]<requirement text> []for [GOLD]<translated owner
        // name>".
        return "[RED]" + requirements.get(0).toString() + " []for [GOLD]" + Assets.i18n().get(owner);
    }
}
