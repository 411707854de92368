/*
 * Lists each equippable item in the player's item inventory as one ItemWidget row, carrying its
 * held quantity and InventoryView.EQUIP. updateUI clears the table and rebuilds every row from the
 * inventory's current keys, so the view reflects the inventory only as of the last call. isEmpty
 * applies the same equippable test without building any widgets.
 */
package com.selravik.nksy.hgf.ui.views;

import com.selravik.nksy.hgf.dto.Item;
import com.selravik.nksy.hgf.dto.ItemDatabase;
import com.selravik.nksy.hgf.model.saveable.PlayerInventory;
import com.selravik.nksy.hgf.ui.InventoryView;
import com.selravik.nksy.hgf.ui.ItemWidget;

/**
 * Simply facilitates a view for showing the bait inventory
 *
 */
public class BaitView extends AbstractItemView {
    public BaitView () {
        setDebug(false);
        updateUI();
    }

    @Override public void updateUI () {
        clear();
        for (String itemId : PlayerInventory.get().getItemInventory().get().keySet()) {
            Item item = ItemDatabase.get(itemId);
            if (ItemDatabase.isEquippable(item)) {
                add(new ItemWidget(this, item, PlayerInventory.get().getItemInventory().getQuantity(itemId), InventoryView.EQUIP)).expandX().fillX();
                row();
            }
        }
    }

    @Override public boolean isEmpty () {
        for (String itemId : PlayerInventory.get().getItemInventory().get().keySet()) {
            if (ItemDatabase.isEquippable(ItemDatabase.get(itemId))) return false;
        }
        return true;
    }
}
