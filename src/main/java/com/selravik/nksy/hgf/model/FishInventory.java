/*
 * Keeps the player's caught fish in insertion order and records each new catch's key and length in
 * the Fishdex. Every change clears a valid flag that readers can check. FishInstance does not
 * override equals, so fish are matched by identity, and two fish with equal stats stay separate
 * entries.
 */
package com.selravik.nksy.hgf.model;

import com.selravik.nksy.hgf.model.saveable.Fishdex;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public class FishInventory {
    private final Set<FishInstance> fishes;

    /**
     * Starts at Integer.MAX_VALUE; add does not consult it.
     */
    private int capacity;
    private boolean valid;

    private StringBuilder builder;

    public int getCapacity() {
        return capacity;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public Set<FishInstance> get() {
        return fishes;
    }

    public FishInventory() {
        fishes = new LinkedHashSet<FishInstance>();
        capacity = Integer.MAX_VALUE;
        valid = false;
        builder = new StringBuilder();
    }

    public void add(final FishInstance fish) {
        fishes.add(fish);
        Fishdex.get().addEntry(fish.key, fish.length);
        setValid(false);
    }

    public boolean remove(final FishInstance fish) {
        if (!fishes.contains(fish)) return false;
        fishes.remove(fish);
        setValid(false);
        return true;
    }

    public boolean remove(final Collection<FishInstance> collection) {
        // All or nothing: if any fish in the collection is absent, none are removed.
        if (!has(collection)) return false;
        fishes.removeAll(collection);
        setValid(false);
        return true;
    }

    public boolean has(final FishInstance fish) {
        return fishes.contains(fish);
    }

    public boolean has(final Collection<FishInstance> collection) {
        return fishes.containsAll(collection);
    }

    public boolean isEmpty() {
        return fishes.isEmpty();
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
