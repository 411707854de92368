/*
 * Creates each dialog view lazily and caches it in a static field, returning the same instance on
 * later calls so the view keeps its state between openings. SELL_ITEMS and SELL_FISH share one
 * SellWindowedView and differ only by the setFish flag. The cached views live as long as the class
 * is loaded, with no way to reset them.
 */
package com.selravik.nksy.hgf.ui.windows;

import com.selravik.nksy.hgf.ui.CaughtFishView;
import com.selravik.nksy.hgf.ui.DialogWindows;
import com.selravik.nksy.hgf.ui.FishdexView;
import com.selravik.nksy.hgf.ui.InventoryView;
import com.selravik.nksy.hgf.ui.LevelUpView;
import com.selravik.nksy.hgf.ui.StoreView;
import com.selravik.nksy.hgf.ui.WindowedView;
import com.selravik.nksy.hgf.ui.dialogue.DialogueView;

public class DialogWindowFactory {
    private static InventoryView inventoryView;
    private static FishdexView fishdexView;
    private static CaughtFishView caughtFishView;
    private static StoreView storeView;
    private static UpgradeRodWindowedView upgradeRodWindowedView;
    private static SellWindowedView sellWindowedView;
    private static LevelUpView levelUpView;
    private static DialogueView dialogueView;

    public static WindowedView getInstance(DialogWindows viewType) {
        WindowedView returnView = null;
        // Switching on a null enum throws a NullPointerException, so viewType must not be null.
        switch (viewType) {
            case CAUGHT_FISH:
                if (caughtFishView == null) {
                    caughtFishView = new CaughtFishView();
                }
                returnView = caughtFishView;
                break;
            case INVENTORY:
                if (inventoryView == null) {
                    inventoryView = new InventoryView();
                }
                returnView = inventoryView;
                break;
            case UPGRADE_ROD:
                if (upgradeRodWindowedView == null) {
                    upgradeRodWindowedView = new UpgradeRodWindowedView();
                }
                returnView = upgradeRodWindowedView;
                break;
            case BUY_ITEMS:
                    if (storeView == null) {
                        storeView = new StoreView();
                    }
                    returnView = storeView;
                    break;
            case SELL_ITEMS:
                if (sellWindowedView == null) {
                    sellWindowedView = new SellWindowedView();
                }
                // Set on every request, not only on creation, so the shared view always shows what
                // was asked for: SELL_FISH and then SELL_ITEMS switches it back to items.
                sellWindowedView.setFish(false);
                returnView = sellWindowedView;
                break;
            case SELL_FISH:
                if (sellWindowedView == null) {
                    sellWindowedView = new SellWindowedView();
                }
                // Same shared instance as SELL_ITEMS; only the flag differs.
                sellWindowedView.setFish(true);
                returnView = sellWindowedView;
                break;
            case FISH_ENCYCLOPAEDIA:
                if (fishdexView == null) {
                    fishdexView = new FishdexView();
                }
                returnView = fishdexView;
                break;
            case DIALOGUE:
                if (dialogueView == null) {
                    dialogueView = new DialogueView();
                }
                returnView = dialogueView;
                break;
            case LEVEL_UP:
                if (levelUpView == null) {
                    levelUpView = new LevelUpView();
                }
                returnView = levelUpView;
                break;
        }
        // An enum value with no case here falls through, and the method returns null.
        return returnView;
    }

}
