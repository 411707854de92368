/*
 * Tracks the equipped bait in a lazily created singleton. It scores how strongly that bait
 * attracts a fish by comparing the bait's comma-separated tags with the fish's. Equipping
 * refreshes the tag list that the score reads, and using bait draws from the player inventory.
 */
package com.selravik.nksy.hgf.entity;

import com.selravik.nksy.hgf.dto.Item;
import com.selravik.nksy.hgf.dto.ItemDatabase;
import com.selravik.nksy.hgf.model.saveable.PlayerInventory;

public class BaitController {

    public static final String LARGE = "large";
    public static final String MEDIUM = "medium";
    public static final String SMALL = "small";
    public static final String ALL = SMALL + "," + MEDIUM + "," + LARGE;
    public static final String STANDARD = "";

    private static BaitController instance;

    private String[] attractedFishTags;
    private Item equippedBait;

    public static BaitController get() {
        if (instance == null) {
            instance = new BaitController();
        }
        return instance;
    }

    private BaitController() {
        reset();
    }

    public void reset() {
        // Assigns the field directly, not through equip, so the attracted tags keep their previous
        // value; right after construction they are unset and the factor is 0.1f.
        equippedBait = PlayerInventory.get().getItemInventory().has("STANDARD_BAIT", 1) ? ItemDatabase.get("STANDARD_BAIT") : null;
    }

    /**
     * Uses up one of the equipped bait, unless the equipped rod is lucky
     */
    public void useEquippedBait() {
        if (equippedBait == null) return;

        if (PlayerInventory.get().getEquippedRod().isLucky()) return;

        // With 1 left, this step removes it and re-equips; the quantity check below then sees 0
        // and unequips.
        if (PlayerInventory.get().getQty(equippedBait.name) > 0) {
            PlayerInventory.get().removeItem(equippedBait.name, 1);
            equip(equippedBait);
        }

        if (PlayerInventory.get().getQty(equippedBait.name) == 0) {
            equip(null); // unequip if no bait left.
        }
    }
    
    public void equip(Item bait) {
        if (bait == null) {
            equippedBait = null;
            setAttractedFishTags("");

        } else if (bait.type.equals("bait")) {
            equippedBait = bait;
            setAttractedFishTags(equippedBait.tags);

        }
    }

    public Item getEquippedBait() {
        return equippedBait;
    }

    public void unequip() {
        equip(null);
    }

    public void setAttractedFishTags(String tags) {
        // Bait tags are split on commas without trimming or lowercasing, so to match they must
        // already be lowercase and have no spaces.
        attractedFishTags = new String(tags).split(",");
    }

    public float getBaitAttractionFactor(String tags) {
        if ((attractedFishTags == null) || (attractedFishTags.length == 0)) return 0.1f;

        // Splitting "" yields one empty tag, so after an unequip unmatched fish score 0.3f, not
        // 0.1f. With bait tags small,medium, fish tags "Large, Small" score 2.0f.
        String[] fishTags = tags.split(",");

        for (int j = 0; j < fishTags.length; j++) {
            for (int i = 0; i < attractedFishTags.length; i++) {
                if (fishTags[j].trim().toLowerCase().equals(attractedFishTags[i])) {
                    // bait attracts this fish
                    return 2.0f;
                }
            }
        }
        // bait does not attract this fish, but leave a small chance
        return 0.3f;
    }

}
