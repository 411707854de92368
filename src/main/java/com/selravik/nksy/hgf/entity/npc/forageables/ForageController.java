/*
 * Tracks which forageables have been searched on the current calendar day and decides what each
 * search yields. A single lazily created instance registers itself as a calendar observer, and
 * when an event arrives with a changed date it empties the shared set of searched names.
 * resolveReward marks a name as searched on its first call of the day. It then rolls against the
 * forageable's chance and either adds one weighted reward to the inventory or shows a "found
 * nothing" message and spends forage energy.
 */
package com.selravik.nksy.hgf.entity.npc.forageables;

import com.badlogic.gdx.math.MathUtils;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.Main;
import com.selravik.nksy.hgf.entity.CalendarController;
import com.selravik.nksy.hgf.entity.EnergyController;
import com.selravik.nksy.hgf.model.saveable.PlayerInventory;
import com.selravik.nksy.hgf.util.IObserver;

import java.util.HashSet;
import java.util.Set;

public class ForageController implements IObserver {
    private static ForageController instance;
    /**
     * Keyed by forageable name, so two forageables that share a name also share one daily search.
     */
    private static final Set<String> checked = new HashSet<String>();
    private int currentDay;

    private ForageController() {
        CalendarController.observerList.add(this);
        currentDay = CalendarController.date;
    }

    public static ForageController get() {
        if (instance == null) {
            instance = new ForageController();
        }
        return instance;
    }

    /**
     * Test-and-mark: the first call for a name on a given day records it and returns false, and
     * every later call that day returns true.
     */
    public boolean checkedToday(String name) {
        if (checked.contains(name)) {
            return true;
        } else {
            checked.add(name);
        }
        return false;
    }

    @Override
    public void onEvent() {
        // Only a change of date clears the set; calendar events on the same day leave it
        // untouched.
        if (currentDay != CalendarController.date) {
            currentDay = CalendarController.date;
            checked.clear();
        }
    }

    public boolean resolveReward(Forageable forageable) {
        // A repeat search on the same day skips both branches and returns false, spending no
        // energy.
        if (!checkedToday(forageable.getName())) {
            // A roll below the chance succeeds: with 0.6, a roll of 0.59 grants a reward and 0.61
            // does not. Energy is consumed only on the failed branch.
            if (MathUtils.random() < forageable.getChance()) {
                PlayerInventory.get().addItem(ForageRewardHelper.getReward(forageable.rewards), 1);
                return true;
            } else {
                Main.displayShort(Assets.getTexture("images/emotion/exclamation.png"), Assets.i18n().get("FOUND_NOTHING"), 1);
                EnergyController.get().consume(EnergyController.FORAGE);
            }
        }
        return false;
    }

}
