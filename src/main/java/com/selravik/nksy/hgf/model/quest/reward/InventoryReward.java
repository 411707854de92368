/*
 * Grants a set of items with counts on quest completion.
 */
package com.selravik.nksy.hgf.model.quest.reward;

import com.selravik.nksy.hgf.model.saveable.PlayerInventory;

import java.util.HashMap;
import java.util.Map;

public class InventoryReward implements IQuestReward {
    public static final String KEY = "ITEMS";
    public Map<String, Integer> items = new HashMap<>();

    @Override
    public void resolve() {
        // Hands the whole key-to-count map to the inventory in a single call.
        PlayerInventory.get().addItem(items);
    }
}
