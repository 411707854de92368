/*
 * Turns the reward fields of a quest definition into reward objects appended to a Quest's reward
 * list, one for each field that is set.
 */
package com.selravik.nksy.hgf.dto;

import com.selravik.nksy.hgf.model.quest.Quest;
import com.selravik.nksy.hgf.model.quest.reward.CurrencyReward;
import com.selravik.nksy.hgf.model.quest.reward.FishReward;
import com.selravik.nksy.hgf.model.quest.reward.InventoryReward;
import com.selravik.nksy.hgf.model.quest.reward.UnlockReward;

import java.util.HashMap;

public class QuestRewardsDto {
    public HashMap<String, Integer> ITEMS;
    public int MONEY;
    public String FISH;
    public String UNLOCK;

    public void addRewards(Quest quest) {
        // Zero or negative money and null or empty strings or maps add nothing; calling again
        // appends duplicates.
        if (ITEMS != null && !ITEMS.isEmpty()) {
            InventoryReward reward = new InventoryReward();
            reward.items.putAll(ITEMS);
            quest.rewards.add(reward);
        }

        if (MONEY > 0) {
            CurrencyReward reward = new CurrencyReward();
            reward.amount = MONEY;
            quest.rewards.add(reward);
        }

        // FISH and UNLOCK are stored as string keys; they aren't checked against the fish or
        // unlock data here.
        if (FISH != null && !FISH.isEmpty()) {
            FishReward reward = new FishReward();
            reward.fishKey = FISH;
            quest.rewards.add(reward);
        }

        if (UNLOCK != null && !UNLOCK.isEmpty()) {
            UnlockReward reward = new UnlockReward();
            reward.unlockKey = UNLOCK;
            quest.rewards.add(reward);
        }
    }
}
