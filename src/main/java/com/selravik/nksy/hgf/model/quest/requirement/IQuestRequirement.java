/*
 * Contract for a quest condition: requirementMet checks it and resolve consumes it.
 */
package com.selravik.nksy.hgf.model.quest.requirement;

public interface IQuestRequirement {
    boolean requirementMet();
    void resolve();
}
