package com.selravik.nksy.hgf.ui.views;

import com.selravik.nksy.hgf.dto.Item;
import com.selravik.nksy.hgf.dto.ItemDatabase;
import com.selravik.nksy.hgf.model.saveable.PlayerInventory;
import com.selravik.nksy.hgf.ui.InventoryView;
import com.selravik.nksy.hgf.ui.ItemWidget;

/**
 * Simply facilitates a view for showing normal inventory items
 *
 */
public class ItemView extends AbstractItemView {
    public ItemView () {
        setDebug(false);
        updateUI();
    }

    /**
     * Lists exactly the items BaitView leaves out (non-equippable), so the two views split the
     * item inventory between them. Consumables pass InventoryView.CONSUME to ItemWidget and
     * everything else passes 0.
     */
    @Override
    public void updateUI () {
        clear();
        for (String itemId : PlayerInventory.get().getItemInventory().get().keySet()) {
            Item item = ItemDatabase.get(itemId);
            if (!ItemDatabase.isEquippable(item)) {
                add(
                    new ItemWidget(
                        this,
                        item,
                        PlayerInventory.get().getItemInventory().getQuantity(itemId),
                        ItemDatabase.isConsumable(item)
                            ? InventoryView.CONSUME
                            : 0)).expandX().fillX();
                row();
            }
        }
    }

    /**
     * Mirrors the non-equippable filter in updateUI.
     */
    @Override
    public boolean isEmpty () {
        for (String itemId : PlayerInventory.get().getItemInventory().get().keySet()) {
            if (!ItemDatabase.isEquippable(ItemDatabase.get(itemId))) return false;
        }
        return true;
    }
}
