/*
 * Resolves item names against fish data first, then consumables, and classifies items by their
 * type string.
 */
package com.selravik.nksy.hgf.dto;

public class ItemDatabase {
    public static Item get(String key) {
        // A name present in both lists resolves to the fish; an unknown name yields null.
        Item item = FishData.getFish(key);
        if (item == null) {
            item = ConsumableData.getItem(key);
        }
        return item;
    }

    public static boolean isEquippable(Item item) {
        return item != null && (item.type.equals("rod") || item.type.equals("bait"));
    }

    public static boolean isUnequippable(Item item) {
        if (item != null) {
            return item.type.equals("bait");
        }
        return false;
    }

    public static boolean isConsumable(Item item) {
        return item.type.equals("consumable");
    }

    public static boolean isSellable(Item item) {
        return true;
    }
}
