/*
 * Loads the consumable item list once from consumables.json, then serves lookups by name and
 * random picks from it. getAll and getItem trigger the load themselves if it hasn't happened yet.
 */
package com.selravik.nksy.hgf.dto;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import java.util.ArrayList;
import java.util.List;

public class ConsumableData {

    private static List<Item> consumables;

    public static void loadConsumables() {
        // The null check turns later calls into no-ops, so the file is read only once per run.
        if (consumables == null) {
            consumables = new ArrayList<Item>();
            Json json = new Json();

            JsonReader reader = new JsonReader();
            JsonValue items = reader.parse(Gdx.files.internal("consumables.json"));
            for (int i = 0; i < items.size; i++) {
                // Each array element is turned back into JSON text and bound to an Item.
                consumables.add(json.fromJson(Item.class, items.get(i).toString()));
            }
        }
    }

    public static List<Item> getAll() {
        if (consumables == null) loadConsumables();
        return consumables;
    }

    public static Item getItem(String name) {
        for (int i = 0; i < getAll().size(); i++) {
            if (consumables.get(i).name.equals(name))
                return consumables.get(i);
        }
        return null;
    }


    public static Item getRandom() {
        return getAll().get(MathUtils.random(getAll().size() - 1));
    }
}
