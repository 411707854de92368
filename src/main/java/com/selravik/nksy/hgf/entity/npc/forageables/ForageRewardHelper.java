/*
 * Builds a fixed table of item weights and uses it to pick one item from a list of candidates,
 * where each candidate's chance is proportional to its weight. The builder methods fill a private
 * map that getMap returns, and the static table is built this way once, when the class loads.
 */
package com.selravik.nksy.hgf.entity.npc.forageables;

import com.badlogic.gdx.math.MathUtils;

import java.util.HashMap;
import java.util.Map;

public class ForageRewardHelper {
    public static Map<String, Float> WEIGHTS = builder()
            .add("APPLE", 5f)
            .add("MUSHROOM", 7f)
            .add("ROOT", 5f)
            .add("TOMATO", 4f)
            .add("EGGPLANT", 1f)
            .add("STRAWBERRY", 3f)
            .add("CHERRIES", 5f)
            .add("PINEAPPLE", 1f)
            .add("BANANA", 4f)
            .add("GRAPES", 5f)
            .add("LEAF", 8f)
            .add("SHELL", 4f)
            .getMap();

    private Map<String, Float> rewards = new HashMap<String, Float>();

    public static ForageRewardHelper builder() {
        return new ForageRewardHelper();
    }

    private ForageRewardHelper() {
    }

    public Map<String, Float> getMap() {
        return rewards;
    }

    public ForageRewardHelper add(String id, float weight) {
        rewards.put(id, weight);
        return this;
    }

    /**
     * Every candidate must be a key in WEIGHTS, or unboxing the missing value fails, and the array
     * must be non-empty because the last total is read. Example: APPLE, MUSHROOM, TOMATO, LEAF
     * give running totals 5, 12, 16, 24, so a roll of 13 passes 12 and returns TOMATO.
     */
    public static String getReward(String[] candidates) {
        float[] cumulativeWeights = new float[candidates.length];
        for (int i = 0; i < candidates.length; i++) {
            // Re-adds every weight up to index i, so each entry holds the running total through
            // that candidate.
            for (int idx = 0; idx <= i; idx++) {
                cumulativeWeights[i] += WEIGHTS.get(candidates[idx]);
            }
        }
        float rand = MathUtils.random(0, cumulativeWeights[cumulativeWeights.length - 1]);
        // The last total is skipped here because the fallback return below covers every roll at or
        // above the second-to-last total.
        for (int i = 0; i < cumulativeWeights.length - 1; i++) {
            if (rand < cumulativeWeights[i]) {
                return candidates[i];
            }
        }
        return candidates[candidates.length - 1];
    }

}
