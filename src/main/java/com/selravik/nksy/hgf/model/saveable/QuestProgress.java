package com.selravik.nksy.hgf.model.saveable;

import com.selravik.nksy.hgf.model.quest.Quest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Data model to handle all the quest progress management.
 * Progression through the entire game and any side quests
 * is stored and managed here.
 */
public class QuestProgress implements ISaveLoadable {
    /** The singleton. */
    private static QuestProgress instance;

    /** A list of the quest names in progress. */
    public List<String> inProgress;

    /** A list of the quest names completed. */
    public List<String> completed;

    /**
     * Get the singleton.
     * @return the QuestProgress instance.
     */
    public static QuestProgress get() {
        if (instance == null) {
            instance = new QuestProgress();
        }
        return instance;
    }

    /**
     * Constructor.
     * private (singleton).
     */
    private QuestProgress() {
        inProgress = new ArrayList<>();
        completed = new ArrayList<>();
    }

    /**
     * Unpack data from disk.
     * @param data the GameSaveDto object to extract data from.
     */
    @Override
    public void unpack(GameSaveDto data) {
        // Clearing first keeps quests from the current session from merging with the loaded ones.
        reset();
        // Both arrays must be non-null, since Arrays.asList of a null array throws; populate
        // always writes arrays, possibly empty.
        this.inProgress.addAll(Arrays.asList(data.inProgress));
        this.completed.addAll(Arrays.asList(data.completed));
    }

    /** Reset Quest info. */
    @Override
    public void reset() {
        this.inProgress.clear();
        this.completed.clear();
    }

    /**
     * Check whether or not a quest is available to accept.
     * @param questName the name of the quest to check for.
     * @return true if the quest is not yet started.
     */
    public boolean isAvailable(String questName) {
        // Both lists are searched linearly.
        return !this.inProgress.contains(questName) && !this.completed.contains(questName);
    }

    /**
     * Check whether a quest is in progress.
     * @param questName the name of the quest to check for.
     * @return true if the quest has been started but is not completed.
     */
    public boolean isInProgress(String questName) {
        return this.inProgress.contains(questName);
    }

    /**
     * Check whether a quest is completed.
     * @param questName the name of the quest to check for.
     * @return true if the quest has been completed.
     */
    public boolean isCompleted(String questName) {
        return this.completed.contains(questName);
    }

    /**
     * Remove this quest from the in progress quests
     * and add it to the completed quests.
     */
    public void complete(Quest quest) {
        // Removes only the first occurrence, and adds to completed even when the quest was not in
        // progress, so completing twice lists it twice.
        this.inProgress.remove(quest.key);
        this.completed.add(quest.key);
    }

    /**
     * Put this quest into the in progress quests.
     */
    public void accept(Quest quest) {
        // There is no duplicate check; accepting twice adds the key twice, and complete removes
        // only one copy.
        inProgress.add(quest.key);
    }
}
