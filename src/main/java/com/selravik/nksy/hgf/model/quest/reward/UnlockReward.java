/*
 * Unlocks a key in UnlockableData on quest completion.
 */
package com.selravik.nksy.hgf.model.quest.reward;

import com.selravik.nksy.hgf.model.saveable.UnlockableData;

public class UnlockReward implements IQuestReward {
    public static final String KEY = "UNLOCK";
    public String unlockKey;

    @Override
    public void resolve() {
        // A quest whose prerequisiteUnlockable equals this key becomes obtainable the next time
        // its update() runs.
        UnlockableData.get().unlock(unlockKey);
    }
}
