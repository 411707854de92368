/*
 * Holds one shared instance of each of four building types, created together the first time get()
 * is called. Callers look a building up by class and always receive that same object, so any state
 * set on it is seen by every other holder.
 */
package com.selravik.nksy.hgf.model;

import com.selravik.nksy.hgf.entity.npc.buildings.AbstractBuilding;
import com.selravik.nksy.hgf.entity.npc.buildings.Blacksmith;
import com.selravik.nksy.hgf.entity.npc.buildings.Inn;
import com.selravik.nksy.hgf.entity.npc.buildings.Shop;
import com.selravik.nksy.hgf.entity.npc.buildings.Townhall;

import java.util.HashMap;
import java.util.Map;

public class BuildingFactory {
    private static BuildingFactory instance;

    private final Map<Class, AbstractBuilding> cache;

    public static BuildingFactory get() {
        if (instance == null) instance = new BuildingFactory();
        return instance;
    }

    private BuildingFactory() {
        cache = new HashMap<Class, AbstractBuilding>();
        cache.put(Inn.class, new Inn());
        cache.put(Shop.class, new Shop());
        cache.put(Blacksmith.class, new Blacksmith());
        cache.put(Townhall.class, new Townhall());
    }

    /**
     * Returns null for any class other than the four registered here, including their subclasses.
     */
    public AbstractBuilding getInstance(Class<? extends AbstractBuilding> clazz) {
        return cache.get(clazz);
    }
}
