/*
 * Applies the energy effect of eating an item and limits how many items count each game day.
 * consume removes the item, asks doConsume for a message key, shows that message with the item's
 * texture, and hides the HUD overlay. The daily count follows the calendar: the singleton
 * registers as a CalendarController observer and onEvent clears the count when the date changes.
 * unpack restores the count and date from a save.
 */
package com.selravik.nksy.hgf.model;

import com.badlogic.gdx.math.MathUtils;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.Main;
import com.selravik.nksy.hgf.dto.Item;
import com.selravik.nksy.hgf.dto.ItemDatabase;
import com.selravik.nksy.hgf.entity.CalendarController;
import com.selravik.nksy.hgf.entity.EnergyController;
import com.selravik.nksy.hgf.entity.GameController;
import com.selravik.nksy.hgf.model.saveable.GameSaveDto;
import com.selravik.nksy.hgf.model.saveable.PlayerInventory;
import com.selravik.nksy.hgf.util.IObserver;

public class ConsumeController implements IObserver {
    private static final String DOESNT_HAVE_EFFECT = "DOESNT_HAVE_EFFECT";
    private static final String HIGH_ENERGY_RECOVERED = "HIGH_ENERGY_RECOVERED";
    private static final String LOW_ENERGY_RECOVERED = "LOW_ENERGY_RECOVERED";
    private static final String MEDIUM_ENERGY_RECOVERED = "MEDIUM_ENERGY_RECOVERED";
    private static final String SOMETHING_DOESNT_FEEL_RIGHT = "SOMETHING_DOESNT_FEEL_RIGHT";

    private static final int HIGH_RECOVERY = 50;
    private static final int LOW_RECOVERY = 10;
    private static final int MAX_CONSUME_IN_DAY = 3;
    private static final int MEDIUM_RECOVERY = 30;
    private static final float SICK_CHANCE = 0.4f;

    private static ConsumeController instance;
    private int internalDate;
    private int timesConsumed;

    public static ConsumeController get() {
        if (instance == null) instance = new ConsumeController();
        return instance;
    }

    private ConsumeController() {
        CalendarController.observerList.add(this);
        internalDate = CalendarController.date;
        timesConsumed = 0;
    }

    public void unpack(GameSaveDto dto) {
        timesConsumed = dto.timesConsumed;
        internalDate = dto.date;
    }

    /**
     * The item is removed whatever doConsume returns, so a fourth item eaten in one day is used up
     * with no effect; amount only affects the removal, not the energy gained.
     */
    public void consume(String keyId, int amount) {
        PlayerInventory.get().removeItem(keyId, amount);
        Main.displayShort(Assets.getItemTexture(keyId), Assets.i18n().get(doConsume(keyId)));
        GameController.getHudController().hideOverlay();
    }

    private String doConsume(String keyId) {
        if (timesConsumed >= MAX_CONSUME_IN_DAY) return DOESNT_HAVE_EFFECT;

        // The count goes up before the item is examined, so shells, leaves and untagged items
        // still use one of the three daily slots.
        timesConsumed++;

        Item item = ItemDatabase.get(keyId);

        if (item.name.equals("SHELL") || item.name.equals("LEAF")) return DOESNT_HAVE_EFFECT;

        if (item.name.equals("MUSHROOM")) {
            // With SICK_CHANCE 0.4, a mushroom drains 5 to 30 energy 40% of the time. Otherwise it
            // restores 10 or 30 with even odds, which is 30% of all mushrooms for each.
            if (MathUtils.random() < SICK_CHANCE) {
                EnergyController.get().consume(MathUtils.random(5, 30));
                GameController.getPlayerController().getPlayer().getEmotionMVC().show("images/emotion/grumble.png", 2f);
                return SOMETHING_DOESNT_FEEL_RIGHT;
            } else if (MathUtils.randomBoolean()) {
                EnergyController.get().gain(LOW_RECOVERY);
                return LOW_ENERGY_RECOVERED;
            } else {
                EnergyController.get().gain(MEDIUM_RECOVERY);
                return MEDIUM_ENERGY_RECOVERED;
            }
        }

        // Tags are checked low, then medium, then high, so an item tagged both low and high
        // recovers only 10.
        if (item.tags.contains("low")) {
            EnergyController.get().gain(LOW_RECOVERY);
            return LOW_ENERGY_RECOVERED;
        }
        if (item.tags.contains("medium")) {
            EnergyController.get().gain(MEDIUM_RECOVERY);
            return MEDIUM_ENERGY_RECOVERED;
        }
        if (item.tags.contains("high")) {
            EnergyController.get().gain(HIGH_RECOVERY);
            return HIGH_ENERGY_RECOVERED;
        }

        return DOESNT_HAVE_EFFECT;
    }

    public int getInternalDate() {
        return internalDate;
    }

    public int getTimesConsumed() {
        return timesConsumed;
    }

    @Override
    public void onEvent() {
        // Any change of date, forward or back, resets the count; events that leave the date
        // unchanged keep it.
        if (CalendarController.date != internalDate) {
            internalDate = CalendarController.date;
            timesConsumed = 0;
        }
    }
}
