/*
 * Requires the item inventory to hold given counts of items, removes them on completion, and lists
 * them as readable text.
 */
package com.selravik.nksy.hgf.model.quest.requirement;

import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.model.saveable.PlayerInventory;

import java.util.HashMap;

public class InventoryRequirement implements IQuestRequirement {
    public static final String KEY = "ITEMS";
    public static final String ITEM_TPL = "%d %s";

    /**
     * Maps each item key to the count needed.
     */
    public HashMap<String,Integer> items = new HashMap<>();

    @Override
    public boolean requirementMet() {
        return PlayerInventory.get().getItemInventory().has(items);
    }

    @Override
    public void resolve() {
        PlayerInventory.get().removeItem(items);
    }

    /**
     * Joins entries as "2 A, 1 B AND 3 C": after entry i, " AND " goes before the last entry and
     * ", " goes elsewhere, with nothing after the last. Entry order follows HashMap iteration.
     */
    @Override
    public String toString() {
        StringBuffer toString = new StringBuffer();
        int i = 0;
        for (String key : items.keySet()) {
            toString.append(String.format(ITEM_TPL, items.get(key), Assets.i18n().get(key)));
            i++;
            if (items.size() > 1 && i == items.size() - 1) {
                toString.append(String.format(" %s ", Assets.i18n().get("AND")));
            } else if (i < items.size() - 1) {
                toString.append(", ");
            }
        }
        return toString.toString();
    }
}
