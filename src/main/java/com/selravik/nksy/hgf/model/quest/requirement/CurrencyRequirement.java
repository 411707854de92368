/*
 * Requires the player to hold at least a set amount of currency, and deducts that amount when the
 * quest completes.
 */
package com.selravik.nksy.hgf.model.quest.requirement;

import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.model.saveable.PlayerProfile;

public class CurrencyRequirement implements IQuestRequirement {
    /**
     * Groups thousands using the default locale, so 12500 is shown as "12,500".
     */
    public static final String STRING_TPL = "%,d";
    public int amount;

    @Override
    public boolean requirementMet() {
        return PlayerProfile.hasCurrency(amount);
    }

    @Override
    public void resolve() {
        // DEALING WITH CURRENCY DIRECTLY
        PlayerProfile.adjustCurrency(-amount);
    }

    @Override
    public String toString() {
        return Assets.i18n().format("CURRENCY_REQUIREMENT", String.format(STRING_TPL, amount));
    }
}
