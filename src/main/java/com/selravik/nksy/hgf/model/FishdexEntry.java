/*
 * Counts how many fish of one kind were caught and keeps the longest length. addFish clears the
 * valid flag, and reset and unpack set it again. unpack with null leaves a zeroed entry.
 */
package com.selravik.nksy.hgf.model;

public class FishdexEntry {
    public int caught;
    public float maxLength;
    public boolean valid;

    public FishdexEntry() {
        reset();
    }

    public void addFish(float length) {
        caught++;
        maxLength = Math.max(length, maxLength);
        valid = false;
    }

    private void reset() {
        caught = 0;
        maxLength = 0f;
        valid = true;
    }

    public void unpack(final FishdexEntry entry) {
        reset();

        if (entry == null) return;
        caught = entry.caught;
        maxLength = entry.maxLength;
        valid = true;
    }
}
