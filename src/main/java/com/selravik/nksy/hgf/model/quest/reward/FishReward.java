/*
 * Grants one new fish, built from a fish key, on quest completion.
 */
package com.selravik.nksy.hgf.model.quest.reward;

import com.selravik.nksy.hgf.model.FishFactory;
import com.selravik.nksy.hgf.model.saveable.PlayerInventory;

public class FishReward implements IQuestReward {
    public static final String KEY = "FISH";
    public String fishKey;

    @Override
    public void resolve() {
        // FishFactory builds a fresh instance for each resolve, which is then added to the
        // inventory.
        PlayerInventory.get().addFish(FishFactory.build(fishKey));
    }
}
