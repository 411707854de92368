/*
 * Lists every sellable item in the player's item inventory as an ItemWidget row carrying its held
 * quantity. updateUI clears and rebuilds the rows from the inventory's current keys, so the rows
 * reflect the inventory only as of the last call.
 */
package com.selravik.nksy.hgf.ui.views;

import com.selravik.nksy.hgf.dto.Item;
import com.selravik.nksy.hgf.dto.ItemDatabase;
import com.selravik.nksy.hgf.model.saveable.PlayerInventory;
import com.selravik.nksy.hgf.ui.InventoryView;
import com.selravik.nksy.hgf.ui.ItemWidget;

/**
 * Simply facilitates a view for selling sellable items.
 *
 */
public class SellItemView extends AbstractItemView {
    public SellItemView () {
        setDebug(false);
        updateUI();
    }

    @Override
    public void updateUI () {
        clear();
        for (String itemId : PlayerInventory.get().getItemInventory().get().keySet()) {
            Item item = ItemDatabase.get(itemId);
            if (ItemDatabase.isSellable(item)) {
                // Every listed item passes the same fixed InventoryView.SELL to ItemWidget.
                add(
                    new ItemWidget(
                        this,
                        item,
                        PlayerInventory.get().getItemInventory().getQuantity(itemId),
                        InventoryView.SELL)).expandX().fillX();
                row();
            }
        }
    }

    @Override
    public boolean isEmpty () {
        // Uses the same isSellable test as updateUI, so it returns true exactly when updateUI
        // would add no rows.
        for (String itemId : PlayerInventory.get().getItemInventory().get().keySet()) {
            if (ItemDatabase.isSellable(ItemDatabase.get(itemId))) return false;
        }
        return true;
    }
}
