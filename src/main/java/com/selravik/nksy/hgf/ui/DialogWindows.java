/*
 * Constants naming kinds of dialog windows, such as shops, quests and inventories.
 */
package com.selravik.nksy.hgf.ui;

public enum DialogWindows {
	BUY_ITEMS, UPGRADE_ROD, QUEST, INVENTORY, FISH_ENCYCLOPAEDIA, CAUGHT_FISH, LEVEL_UP, DIALOGUE, SELL_ITEMS, SELL_FISH, FISH_INVENTORY
}
