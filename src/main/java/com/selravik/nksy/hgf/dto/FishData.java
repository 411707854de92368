/*
 * Loads fish types from fish.json once and derives their stats from level. It then chooses which
 * fish can bite by filtering on the current world's habitat, the weather, the time of day and
 * unlock state. getAll loads lazily, and getRandom picks uniformly among the fish that pass all
 * four checks.
 */
package com.selravik.nksy.hgf.dto;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.selravik.nksy.hgf.entity.CalendarController;
import com.selravik.nksy.hgf.entity.GameController;
import com.selravik.nksy.hgf.model.saveable.UnlockableData;
import com.selravik.nksy.hgf.world.WorldController;

import java.util.ArrayList;
import java.util.List;

public class FishData {

    private static List<FishType> fishTypes;

    public static void loadFish() {
        if (fishTypes == null) {
            fishTypes = new ArrayList<FishType>();
            Json json = new Json();

            JsonReader reader = new JsonReader();
            JsonValue fish = reader.parse(Gdx.files.internal("fish.json"));
            for (int i = 0; i < fish.size; i++) {
                // Load json fish into objects
                FishType fishType = json.fromJson(FishType.class, fish.get(i).toString());
                // Stats are computed from level right after binding; level 2 gives speed 5, size
                // 4, hooking and attraction chance 0.7, strength 10 and 200 experience.
                fishType.updateStats();
                fishTypes.add(fishType);
            }
        }
    }

    public static List<FishType> getAll() {
        if (fishTypes == null) loadFish();
        return fishTypes;
    }

    public static FishType getFish(String name) {
        // Reads the list directly rather than through getAll, so loadFish or getAll must have run
        // first; an unknown name returns null.
        for (int i = 0; i < fishTypes.size(); i++) {
            if (fishTypes.get(i).name.equals(name))
                return fishTypes.get(i);
        }
        return null;
    }


    /**
     * Get a random fish among those whose appear conditions are currently met,
     * falling back to GOLDFISH when none are available
     *
     * @return FishType
     */
    public static FishType getRandom() {
        List<FishType> availableFish = new ArrayList<FishType>();
        for (FishType fishType : getAll()) {
            if (appearConditionsMet(fishType)) {
                availableFish.add(fishType);
            }
        }
        if (availableFish.size() == 0) {
            return getFish("GOLDFISH");
        }
        return availableFish.get(MathUtils.random(availableFish.size() - 1));
    }

    /**
     * All four checks must pass, and they are evaluated in order with short-circuiting; a fish
     * with timeOfDay night fails at hour 10 whatever its habitat.
     */
    private static boolean appearConditionsMet(FishType fishType) {
        return (WorldController.get().getCurrentWorld().matchesHabitat(fishType.appearsLocations))
                && GameController.getWeatherController().fishAppears(fishType)
                && CalendarController.fishAppears(fishType)
                && UnlockableData.get().fishAppears(fishType);
    }
}
