/*
 * Lists one FishInventoryWidget per fish in the player's fish inventory, each switched to its own
 * sell button through setButton before it is added. updateUI clears and rebuilds all rows, and
 * isEmpty asks the fish inventory directly.
 */
package com.selravik.nksy.hgf.ui.views;

import com.selravik.nksy.hgf.model.FishInstance;
import com.selravik.nksy.hgf.model.saveable.PlayerInventory;
import com.selravik.nksy.hgf.ui.FishInventoryWidget;

/**
 * Simply facilitates a view for selling fish.
 *
 */
public class SellFishView extends AbstractItemView {
    public SellFishView () {
        setDebug(false);
        updateUI();
    }

    @Override public void updateUI () {
        clear();
        for (FishInstance fish : PlayerInventory.get().getFishInventory().get()) {
            FishInventoryWidget widget = new FishInventoryWidget(this, fish);
            widget.setButton(widget.getSellButton());
            add(widget).expandX().fillX();
            row();
        }
    }

    @Override public boolean isEmpty () {
        return PlayerInventory.get().getFishInventory().isEmpty();
    }
}
