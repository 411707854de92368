/*
 * Contract for a quest reward, applied once through resolve on completion.
 */
package com.selravik.nksy.hgf.model.quest.reward;

public interface IQuestReward {
    void resolve();
}
