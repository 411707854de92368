package com.selravik.nksy.hgf.model.saveable;

import com.selravik.nksy.hgf.dto.HgfDate;

import java.util.HashMap;
import java.util.Map;

/**
 * Data controller to handle all NPC date NHGF Saving and Loading.
 */
public class NPCDatesController {

    /** Singleton class instance. */
    private static NPCDatesController instance;

    /** Map of nametag (NPC name) -> last dialog date. */
    public Map<String, HgfDate> lastSpeakDates;

    /**
     * Singleton getter.
     * Lazy initialization.
     * @return the NPCDatesController instance.
     */
    public static NPCDatesController get() {
        if (instance == null) {
            instance = new NPCDatesController();
        }
        return instance;
    }

    /** Private constructor. */
    private NPCDatesController() {
        lastSpeakDates = new HashMap<>();
    }

    /**
     * When the game is loaded, the data is passed in here
     * and updates local fields.
     * @param data the GameSaveDto object read in from Preferences.
     */
    public void unpack(GameSaveDto data) {
        // Clearing first keeps NPCs from the current session from carrying into the loaded one; a
        // save with no map leaves it empty.
        lastSpeakDates.clear();
        if (data.lastSpeakDates != null) {
            lastSpeakDates.putAll(data.lastSpeakDates);
        }
    }

    /**
     * Check for specified npcName if the Player spoke to them today.
     * @param npcName name of the NPC to check
     * @return true if the Player did speak to the NPC today, false otherwise.
     */
    public boolean spokenBlockingToToday(String npcName) {
        HgfDate d = lastSpeakDates.get(npcName);
        // An NPC with no recorded date was never spoken to, so this is false.
        return d != null && d.isToday();
    }

    /**
     * If null, then the Player has never spoken to NPC.
     * @param npcName the NPC to check for.
     * @return true if the Player has never spoken to the NPC.
     */
    public boolean neverSpokenToBefore(String npcName) {
        return lastSpeakDates.get(npcName) == null;
    }

    /**
     * When the Player interacts with an NPC in a blocking dialog, record that here.
     * @param npcName the NPC that had blocking dialog.
     */
    public void recordBlockingToday(String npcName) {
        // Each NPC gets one HgfDate, created on first contact and then updated in place.
        if (lastSpeakDates.get(npcName) == null) {
            lastSpeakDates.put(npcName, HgfDate.today());
        } else {
            // The date object is mutated rather than replaced, so any GameSaveDto still holding it
            // from populate sees the change too.
            lastSpeakDates.get(npcName).loadToday();
        }
    }
}
