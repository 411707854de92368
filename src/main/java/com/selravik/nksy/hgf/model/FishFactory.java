/*
 * Creates a fish from its type, or from a key looked up in FishData. It copies the type name as
 * the key and rolls random stats.
 */
package com.selravik.nksy.hgf.model;

import com.selravik.nksy.hgf.dto.FishData;
import com.selravik.nksy.hgf.dto.FishType;

public class FishFactory {
    public static FishInstance build(final String key) {
        return build(FishData.getFish(key));
    }

    public static FishInstance build(final FishType type) {
        FishInstance fish = new FishInstance();
        fish.key = type.name;
        fish.updateStats(type);
        return fish;
    }
}
