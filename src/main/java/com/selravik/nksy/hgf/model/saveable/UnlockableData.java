package com.selravik.nksy.hgf.model.saveable;

import com.selravik.nksy.hgf.dto.FishType;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Handles keeping track of the unlockables and
 * when the player has access to them.
 */
public class UnlockableData implements ISaveLoadable {

    /** Singleton. */
    private static UnlockableData instance;

    /**
     * The set of unlocked keys.
     * Any NHGF keys that are in this set you have access to.
     */
    final Set<String> unlocked;

    /**
     * Singleton.
     * @return the instance of the class.
     */
    public static UnlockableData get() {
        if (instance == null) {
            instance = new UnlockableData();
        }
        return instance;
    }

    /** Private constructor (singleton). */
    private UnlockableData() {
        // A set ignores repeated unlocks, so the town level counts distinct keys only.
        unlocked = new HashSet<>();
    }

    /**
     * Gain access to an unlockable.
     * @param unlock the name of the unlockable gained.
     */
    public void unlock(String unlock) {
        // null is ignored, so the set never contains null.
        if (unlock != null) {
            unlocked.add(unlock);
        }
    }

    /**
     * Get the town level. This is based on the number of items unlocked.
     * @return the current town level.
     */
    public int getTownLevel() {
        // For example, three distinct unlocks give town level 3; a new or reset game is level 0.
        return unlocked.size();
    }

    /**
     * Check if an unlockable is available or accessible.
     * @param key the key to check for.
     * @return true if the unlockable is accessible, false if it doesn't have access.
     */
    public boolean isUnlocked(String key) {
        // A null or empty key means there is no requirement, so it counts as unlocked.
        return key == null || key.isEmpty() || unlocked.contains(key);
    }

    /**
     * Unpack the Unlockables from the disk.
     *
     * @param data the GameSaveDto object to retrieve the persisted data
     */
    @Override
    public void unpack(GameSaveDto data) {
        // clear current and update.
        unlocked.clear();
        // data.unlocked must be non-null; Arrays.asList of a null array throws.
        unlocked.addAll(Arrays.asList(data.unlocked));
    }

    /** clear the unlockables list. */
    @Override
    public void reset() {
        unlocked.clear();
    }

    /**
     * Check if the fish actually appears in the world.
     * Returns true if the fish doesn't have any requiredUnlockable, or if it does
     * but the user has obtained the required unlockable.
     *
     * @param fish the FishType to check
     * @return true if the fish can be found in game for fishing.
     */
    public boolean fishAppears(FishType fish) {
        // requiredUnlockable must be non-null here; unlike isUnlocked, only an empty string counts
        // as having no requirement.
        return fish.requiredUnlockable.isEmpty() || unlocked.contains(fish.requiredUnlockable);
    }
}
