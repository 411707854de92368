/*
 * Holds one quest definition with its owner, prerequisite, difficulty, requirements and rewards.
 */
package com.selravik.nksy.hgf.dto;

public class QuestDto {
    public String key;
    public String description;
    public String owner;
    public String prerequisiteUnlockable;
    public int difficulty;
    public QuestRequirementsDto requirements;
    public QuestRewardsDto rewards;
}
