package com.selravik.nksy.hgf.model.saveable;

import com.selravik.nksy.hgf.dto.FishData;
import com.selravik.nksy.hgf.dto.FishType;
import com.selravik.nksy.hgf.model.FishdexEntry;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tracks what fish and fish types/species the Player has caught.
 */
public class Fishdex implements ISaveLoadable {
    /** Singleton. */
    private static Fishdex instance;

    /** Mapping of fish type names -> {caught, maxLength} */
    private Map<String, FishdexEntry> fishDex;

    /**
     * Singleton getter. (Lazy-init)
     * @return an instance of the fish dex.
     */
    public static Fishdex get() {
        if (instance == null) {
            instance = new Fishdex();
        }
        return instance;
    }

    /** Create the fish dex, fill it with the default fish data. */
    private Fishdex() {
        // LinkedHashMap keeps the order of FishData.getAll(), so iterating the dex for display
        // follows that order.
        fishDex = new LinkedHashMap<>();
        // Register the default fish data.
        List<FishType> types = FishData.getAll();
        // Every known fish type starts with an entry, caught or not, which is why numTypesCaught
        // checks the count rather than the key.
        for (int i = 0; i < types.size(); i++) {
            fishDex.put(types.get(i).name, new FishdexEntry());
        }
    }

    /**
     * Add an entry for a fish in the fishdex.
     * This actually just modifies the value associated with the fish type.
     * The fish value object keeps track of everything else automatically.
     *
     * @param fishName       The fish type that has been caught.
     * @param length The length of the fish caught.
     */
    public void addEntry(String fishName, float length) {
        // Names that were not registered in the constructor get an entry on their first catch, so
        // the map can hold more keys than FishData lists.
        if (fishDex.containsKey(fishName)) {
            // Object already exists, update it.
            fishDex.get(fishName).addFish(length);
        } else {
            // Object does not yet exist.
            FishdexEntry fishdexEntry = new FishdexEntry();
            fishdexEntry.addFish(length);
            fishDex.put(fishName, fishdexEntry);
        }
    }

    /**
     * Retrieve the entire fish dex for displaying.
     * @return the fish dex.
     */
    public Map<String, FishdexEntry> getDex() {
        // This is the live map, not a copy; GameSaveDto.populate stores this same reference.
        return fishDex;
    }

    /**
     * Get the number of different kinds of fish the Player has caught.
     * @return the number of types of fish caught.
     */
    public int numTypesCaught() {
        int result = 0;
        for (String fish : fishDex.keySet()) {
            // Pre-registered entries with a zero count are not counted.
            if (fishDex.get(fish).caught > 0) {
                result++;
            }
        }
        return result;
    }

    /**
     * Get number of instances of a fish that were caught.
     * @param name the name of the fish in question.
     * @return the number of times the fish was caught.
     */
    public int numCaught(String name) {
        // An unknown name gives 0 instead of throwing.
        return fishDex.get(name) != null ? fishDex.get(name).caught : 0;
    }

    @Override
    public void unpack(GameSaveDto data) {
        // Only keys already in this map are loaded; the save's value is passed as null when it has
        // no entry for a key.
        for (String fish : fishDex.keySet()) {
            fishDex.get(fish).unpack(data.fishdex.get(fish));
        }
    }

    @Override
    public void reset() {
        // Removes every entry, then registers the constructor's defaults again, so unpack has
        // their keys to load.
        fishDex.clear();
        for (FishType type : FishData.getAll()) {
            fishDex.put(type.name, new FishdexEntry());
        }
    }

    /**
     * Get the largest caught instance of a fish type.
     * @param fishType the name of the fish type
     * @return the length of the largest instance of a fish type caught.
     */
    public float maxLength(String fishType) {
        // Unlike numCaught, the name must already be in the dex; otherwise get returns null and
        // this throws NullPointerException.
        return fishDex.get(fishType).maxLength;
    }
}
