/*
 * Grants currency on quest completion.
 */
package com.selravik.nksy.hgf.model.quest.reward;

import com.selravik.nksy.hgf.model.saveable.PlayerProfile;

public class CurrencyReward implements IQuestReward {
    public static final String KEY = "MONEY";
    public int amount;

    @Override
    public void resolve() {
        // DEALING WITH CURRENCY DIRECTLY
        PlayerProfile.adjustCurrency(amount);
    }
}
