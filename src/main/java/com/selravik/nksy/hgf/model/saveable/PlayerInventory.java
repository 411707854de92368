package com.selravik.nksy.hgf.model.saveable;

import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.Main;
import com.selravik.nksy.hgf.model.FishInstance;
import com.selravik.nksy.hgf.model.FishInventory;
import com.selravik.nksy.hgf.model.FishingRod;
import com.selravik.nksy.hgf.model.ItemInventory;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The player's collection of items (ItemInventory) and fish (FishInventory)
 * used for selling and Fishing Log.
 */
public class PlayerInventory implements ISaveLoadable {
    /** Singleton. */
    private static PlayerInventory instance;
    /** The player inventory variables. */
    private final ItemInventory itemInventory;
    /** The player fish inventory. */
    private final FishInventory fishInventory;

    /** String buffer to prevent building lots of garbage. */
    private final StringBuffer builder;

    /** The list of the player's owned fishing rods. */
    private final Set<FishingRod> fishingRods;
    /** The player's currently equipped fishing rod. */
    private FishingRod equippedRod;

    /** Templates for text displaying. */
    private static final String
            CAUGHT_TPL = "+%d [RED]%s",
            GOT_ITEM_TPL = "+%,d [RED]%s",
            GOT_MANY_ITEMS_TPL = "Received several items";

    /**
     * Singleton getter.
     * @return the PlayerInventory instance.
     */
    public static PlayerInventory get() {
        if (instance == null) {
            instance = new PlayerInventory();
        }
        return instance;
    }

    /** Constructor. Private (singleton). */
    private PlayerInventory() {
        // Default items.
        itemInventory = new ItemInventory();
        // A new game starts with three APPLE.
        itemInventory.add("APPLE", 3);
        // default fish inventory tracking.
        fishInventory = new FishInventory();

        // One buffer is reused by addFish; it is emptied with setLength(0) before each message.
        builder = new StringBuffer();

        // Default rods List<FishingRod>.
        fishingRods = new HashSet<>();
        equippedRod = new FishingRod();
        // After construction, reset and unpack, the equipped rod is a member of fishingRods.
        fishingRods.add(equippedRod);
    }

    /**
     * Retrieve the set of all fishing rods owned by player.
     * @return a set of fishing rods.
     */
    public Set<FishingRod> getFishingRods() {
        // The live set is returned, so callers that add to it change the owned rods directly.
        return this.fishingRods;
    }

    /** @return a mapping of owned items. */
    public ItemInventory getItemInventory() {
        return itemInventory;
    }

    /** @return the owned fish. */
    public FishInventory getFishInventory() {
        return fishInventory;
    }

    /**
     * Add one fish to the player's inventory.
     *
     * @param fish the fish that is caught and is being tracked in PlayerInventory
     */
    public void addFish(FishInstance fish) {
        fishInventory.add(fish);

        builder.setLength(0);
        // Always reports a single fish, e.g. "+1 [RED]" followed by the translated name; [RED] is
        // libGDX font color markup.
        builder.append(String.format(CAUGHT_TPL, 1, Assets.i18n().get(fish.key)));
        Main.displayShort(Assets.getItemTexture(fish.key), builder.toString());
    }

    /**
     * Remove several fish from the player's inventory.
     *
     * @param fishes the set of fish to be removed from inventory
     */
    public void removeFish(Collection<FishInstance> fishes) {
        fishInventory.remove(fishes);
    }

    /**
     * Remove one fish from the player's inventory.
     *
     * @param fish the fish that is caught and is being tracked in PlayerInventory
     */
    public void removeFish(FishInstance fish) {
        fishInventory.remove(fish);
    }

    /**
     * Add an amount of an item to the player's inventory.
     *
     * @param items a mapping of en item key and qty
     */
    public void addItem(Map<String, Integer> items) {
        for (String item: items.keySet()) {
            itemInventory.add(item, items.get(item));
        }
        // One generic message is shown for the whole map, whatever its size and even when it is
        // empty.
        Main.displayShort(Assets.getTexture("images/emotion/exclamation.png"), GOT_MANY_ITEMS_TPL, 1.0f);
    }

    /**
     * Add an amount of an item to the player's inventory.
     *
     * @param item the item key to add to the inventory
     * @param qty the amount of that item add to the inventory
     */
    public void addItem(String item, int qty) {
        itemInventory.add(item, qty);
        // %,d groups digits with the default locale's separator, e.g. qty 1500 shows as "+1,500
        // [RED]" followed by the item name.
        Main.displayShort(Assets.getItemTexture(item), String.format(GOT_ITEM_TPL, qty, Assets.i18n().get(item)));
    }

    /**
     * Remove an amount of an item from the player's inventory.
     * @param items enum item key to remove from the inventory
     */
    public void removeItem(Map<String, Integer> items) {
        itemInventory.remove(items);
    }

    /**
     * Remove an amount of an item from the player's inventory.
     * @param item enum item key to remove from the inventory
     * @param qty amount of that item remove from the inventory
     */
    public void removeItem(String item, int qty) {
        itemInventory.remove(item, qty);
    }

    /**
     * Check for whether or not an item should remain in the inventory.
     * @return true if the item should stay in the inventory, else false.
     */
    public boolean isValid() {
        return itemInventory.isValid();
    }

    /**
     * Set the status of an item.
     * @param valid True if the item should remain in inventory, else false.
     */
    public void setValid(boolean valid) {
        itemInventory.setValid(valid);
    }

    /** @param rod Set the player's currently equipped rod. */
    public void equipRod(FishingRod rod) {
        this.equippedRod = rod;
    }

    /** @return the player's currently equipped rod. */
    public FishingRod getEquippedRod() {
        return this.equippedRod;
    }

    /**
     * Get the quantity or number stored of an item.
     * @param item the item to check for.
     * @return the number of that item in the inventory.
     */
    public int getQty(String item) {
        return itemInventory.getQuantity(item);
    }

    /** Replace the player's inventory with the loaded data. */
    @Override
    public void unpack(GameSaveDto data) {
        // The existing collections are cleared and refilled rather than replaced, so references
        // already obtained through get() see the loaded data.
        this.itemInventory.get().clear();
        this.itemInventory.get().putAll(data.items);
        this.fishInventory.get().clear();
        this.fishInventory.get().addAll(data.fishes);
        this.equippedRod = data.rod;
        this.fishingRods.clear();
        // Only the equipped rod is saved, so after a load the owned set holds just that one rod.
        this.fishingRods.add(this.equippedRod);
    }

    /** Complete reset of the item and fish inventories. */
    @Override
    public void reset() {
        this.equippedRod = new FishingRod();
        this.fishingRods.clear();
        this.fishingRods.add(this.equippedRod);
        this.itemInventory.get().clear();
        this.fishInventory.get().clear();
    }
}
