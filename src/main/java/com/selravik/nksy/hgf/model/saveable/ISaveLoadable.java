package com.selravik.nksy.hgf.model.saveable;

/**
 * Interface for a class that wants to be able to save and load data for itself.
 */
public interface ISaveLoadable {
    /**
     * Load data from the GameSaveDto wrapper object.
     * @param data the GameSaveDto to unpack.
     */
    void unpack(GameSaveDto data);

    /** Reset the class' data without creating a new object. */
    void reset();
}
