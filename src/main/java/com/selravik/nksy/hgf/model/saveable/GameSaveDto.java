package com.selravik.nksy.hgf.model.saveable;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Json;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.dto.FishData;
import com.selravik.nksy.hgf.dto.HgfDate;
import com.selravik.nksy.hgf.entity.CalendarController;
import com.selravik.nksy.hgf.entity.EnergyController;
import com.selravik.nksy.hgf.entity.GameController;
import com.selravik.nksy.hgf.model.ConsumeController;
import com.selravik.nksy.hgf.model.FishInstance;
import com.selravik.nksy.hgf.model.FishdexEntry;
import com.selravik.nksy.hgf.model.FishingRod;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Handler class for all save and load data access.
 * To quickly add a piece of data to the Game, simply add the public field
 * and modify the populate() and/or unpack() methods to be able to retrieve
 * and save the data reasonably effectively.
 */
public class GameSaveDto {
    /** Provide our own static instance of Json to have same configuration across all GameSaveDto instances. */
    private static final Json json = new Json();

    /**
     * 'm' == male,
     * 'f' == female,
     * anything else = non existent / invalid.
     */
    public char gender = 'm';
    /** The Player's current experience points. */
    public long experience = 0L;
    /** The Player's current level. */
    public int level = 1;
    /** The Player's current currency. (coins) */
    public long currency;
    /** The Player's energy. */
    public float energy;
    /** The Player's inventory items. */
    public Map<String, Integer> items;
    /** The Player's caught fish instances. */
    public Set<FishInstance> fishes;
    /** The Player's currently equipped fishing rod. */
    public FishingRod rod;
    /** The Player's caught fish types and max lengths. */
    public Map<String, FishdexEntry> fishdex;
    /** The Player's completed percentage of the total fish dex. */
    public float dexCompletion;
    /** The Player's in progress and completed Quests. */
    public String[] inProgress, completed;

    /** The day of the week. */
    public int dayOfWeek;
    /** The season of the year. */
    public int season;
    /** The date of the year. */
    public int date;
    /** The year. */
    public int year;
    /** The hour of the day. */
    public int hour;
    /** The minutes of the hour. */
    public int minutes;

    /** The world weather. */
    public String weather;

    /** The Town level. */
    public String[] unlocked;

    /** The last dates a character spoke to the player. */
    public Map<String, HgfDate> lastSpeakDates;

    /** The number of times the player has consumed a consumable item. */
    public int timesConsumed;

    /**
     * Grab the data from all the game modules and place them into this {@link GameSaveDto}.
     *
     * @return a populated GameSaveDto object
     */
    public GameSaveDto populate() {
        // Player Profile
        gender = PlayerProfile.gender;
        experience = PlayerProfile.experience;
        level = PlayerProfile.level;
        currency = PlayerProfile.currency;
        // Energy
        energy = EnergyController.get().getEnergy();
        // Player Inventory
        items = PlayerInventory.get().getItemInventory().get();
        // These come straight from the inventory getters; the fish dex below is the dex's own live
        // map.
        fishes = PlayerInventory.get().getFishInventory().get();
        rod = PlayerInventory.get().getEquippedRod();
        // Fish dex
        fishdex = Fishdex.get().getDex();
        // The cast makes this float division instead of integer division, e.g. 3 of 12 types
        // caught gives 3 / 12f * 100 = 25.0 where int division would give 0.
        dexCompletion = Fishdex.get().numTypesCaught() / (float) FishData.getAll().size() * 100;
        // Quest Progress
        inProgress = QuestProgress.get().inProgress.toArray(new String[0]);
        // toArray(new String[0]) sizes each array to its list, so an empty list yields an empty
        // array rather than null, which QuestProgress.unpack needs for Arrays.asList.
        completed = QuestProgress.get().completed.toArray(new String[0]);
        // Calendar Controller
        dayOfWeek = CalendarController.dayOfWeek;
        season = CalendarController.season;
        date = CalendarController.date;
        year = CalendarController.year;
        hour = CalendarController.hour;
        minutes = CalendarController.minutes;
        // Weather
        weather = GameController.getWeatherController().getWeather();
        // Unlockables
        unlocked = UnlockableData.get().unlocked.toArray(new String[0]);
        // NPC Dates
        lastSpeakDates = new HashMap<>(NPCDatesController.get().lastSpeakDates);
        // Consume Controller
        timesConsumed = ConsumeController.get().getTimesConsumed();
        // Returns itself so saveTo can populate and serialize in one expression.
        return this;
    }

    /**
     * Take all the data from the saveable controllers
     * and populate their fields with loaded game data.
     */
    public void unpack() {
        // Unpack data for each controller.
        PlayerProfile.unpack(this);
        UnlockableData.get().unpack(this);
        CalendarController.unpack(this);
        PlayerInventory.get().unpack(this);
        Fishdex.get().unpack(this);
        QuestProgress.get().unpack(this);
        EnergyController.get().unpack(this);
        ConsumeController.get().unpack(this);
        NPCDatesController.get().unpack(this);
        GameController.getWeatherController().unpack(this);
    }

    /**
     * Grab data, if it exists, from the persistence storage, otherwise return null.
     *
     * @param save where to load from
     * @return the loaded data if it exists, null if no data exists.
     */
    public static GameSaveDto load(String save) {
        Preferences prefs = Assets.prefs();
        // Returns null when the key is missing or holds an empty string, matching
        // GameDataSaverLoader.hasSaveData.
        return prefs.contains(save) && !prefs.getString(save).isEmpty()
                ? json.fromJson(GameSaveDto.class, prefs.getString(save))
                : null;
    }
}
