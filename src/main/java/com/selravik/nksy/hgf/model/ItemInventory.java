/*
 * Counts items by key. Through add and remove, only positive quantities are kept: add ignores
 * amounts of zero or less, and remove deletes a key when it reaches zero. The map methods delegate
 * to the single-item ones, and every change clears a valid flag that readers can check. The map
 * constructor copies its argument, while get returns the live map.
 */
package com.selravik.nksy.hgf.model;

import java.util.HashMap;
import java.util.Map;

public class ItemInventory {
    private final Map<String, Integer> inventory;
    private boolean valid;

    public ItemInventory() {
        this(new HashMap<String, Integer>());
    }

    public ItemInventory(final Map<String, Integer> inventory) {
        this.inventory = new HashMap<String, Integer>(inventory);
    }

    public Map<String, Integer> get() {
        return inventory;
    }

    public int getQuantity(final String item) {
        if (inventory.containsKey(item)) return inventory.get(item);
        return 0;
    }

    public void add(final String item, int quantity) {
        if (quantity <= 0) return;

        if (inventory.containsKey(item)) {
            inventory.put(item, inventory.get(item) + quantity);
        } else {
            inventory.put(item, quantity);
        }

        setValid(false);
    }

    public void add(final Map<String, Integer> items) {
        for (String item : items.keySet()) {
            add(item, items.get(item));
        }

        setValid(false);
    }

    public boolean remove(final String item, int quantity) {
        if (!inventory.containsKey(item)) return false;

        // Asking for more than is held fails and changes nothing: 3 held minus 5 gives -2, so it
        // returns false.
        int newQuantity = inventory.get(item) - quantity;

        if (newQuantity < 0) return false;
        if (newQuantity == 0) {
            inventory.remove(item);
        } else if (newQuantity > 0) {
            inventory.put(item, newQuantity);
        }

        setValid(false);
        return true;
    }

    public boolean remove(final Map<String, Integer> items) {
        // Checked first so that a map removal is all or nothing; the per-item results are then
        // ignored.
        if (!has(items)) return false;

        for (String item : items.keySet()) remove(item, items.get(item));

        setValid(false);
        return true;
    }

    public boolean has(final String item, int expectedQuantity) {
        return inventory.containsKey(item) && inventory.get(item) >= expectedQuantity;
    }

    public boolean has(final Map<String, Integer> items) {
        // An empty request is always met, even by an empty inventory. An item asked for with
        // quantity 0 still needs its key to be present.
        if (!items.isEmpty() && isEmpty()) return false;

        for (String item : items.keySet()) {
            if (!has(item, items.get(item))) return false;
        }

        return true;
    }

    public boolean isEmpty() {
        return inventory.isEmpty();
    }

    @Override
    public String toString() {
        String represent = "";

        if (isEmpty()) {
            represent = "Nothing";
        } else {
            // Each entry ends with a space and a newline, for example "SHELL x2 \n", in HashMap
            // order.
            for (String item : inventory.keySet()) represent += String.format("%s x%d \n", item, inventory.get(item));
        }

        return represent;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
