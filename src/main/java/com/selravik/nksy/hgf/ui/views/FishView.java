/*
 * Shows one FishInventoryWidget row per fish in the player's fish inventory, in that list's order.
 * updateUI clears and rebuilds every row, and the constructor calls it once so a new view starts
 * filled.
 */
package com.selravik.nksy.hgf.ui.views;

import com.selravik.nksy.hgf.model.FishInstance;
import com.selravik.nksy.hgf.model.saveable.PlayerInventory;
import com.selravik.nksy.hgf.ui.FishInventoryWidget;

/**
 * Simply facilitates a view for showing the fish inventory
 *
 */
public class FishView extends AbstractItemView {
    public FishView () {
        setDebug(false);
        updateUI();
    }

    @Override public void updateUI () {
        clear();
        for (FishInstance fish : PlayerInventory.get().getFishInventory().get()) {
            add(new FishInventoryWidget(this, fish)).expandX().fillX();
            row();
        }
    }

    @Override public boolean isEmpty () {
        return PlayerInventory.get().getFishInventory().isEmpty();
    }
}
