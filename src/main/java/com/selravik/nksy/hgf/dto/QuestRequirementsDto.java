/*
 * Turns the requirement fields of a quest definition into requirement objects appended to a Quest.
 * Each field that is set yields one object. Zero or negative counts and null or empty strings or
 * maps yield none. Each call appends again, so calling it twice duplicates requirements.
 */
package com.selravik.nksy.hgf.dto;

import com.selravik.nksy.hgf.model.quest.Quest;
import com.selravik.nksy.hgf.model.quest.requirement.CurrencyRequirement;
import com.selravik.nksy.hgf.model.quest.requirement.FishRequirement;
import com.selravik.nksy.hgf.model.quest.requirement.InventoryRequirement;
import com.selravik.nksy.hgf.model.quest.requirement.QuestsRequirement;
import com.selravik.nksy.hgf.model.quest.requirement.RodLvRequirement;
import com.selravik.nksy.hgf.model.quest.requirement.TotalFishRequirement;

import java.util.HashMap;

public class QuestRequirementsDto {
    public HashMap<String, Integer> ITEMS;
    public int MONEY;
    public int TOTAL_FISH;
    public int ROD_LV;
    public String FISH;
    public int NUM_QUESTS;

    /**
     * Expects quest.requirements to exist already; this method only appends to it.
     */
    public void addRequirements(Quest quest) {
        // Requirements are appended in a fixed order: items, money, total fish, rod level, fish,
        // quest count.
        if (ITEMS != null && !ITEMS.isEmpty()) {
            InventoryRequirement req = new InventoryRequirement();
            req.items.putAll(ITEMS);
            quest.requirements.add(req);
        }

        if (MONEY > 0) {
            CurrencyRequirement req = new CurrencyRequirement();
            req.amount = MONEY;
            quest.requirements.add(req);
        }

        if (TOTAL_FISH > 0) {
            TotalFishRequirement req = new TotalFishRequirement();
            req.numFish = TOTAL_FISH;
            quest.requirements.add(req);
        }

        if (ROD_LV > 0) {
            RodLvRequirement req = new RodLvRequirement();
            req.level = ROD_LV;
            quest.requirements.add(req);
        }

        if (FISH != null && !FISH.isEmpty()) {
            FishRequirement req = new FishRequirement();
            req.name = FISH;
            quest.requirements.add(req);
        }

        if (NUM_QUESTS > 0) {
            QuestsRequirement req = new QuestsRequirement();
            req.numQuests = NUM_QUESTS;
            quest.requirements.add(req);
        }
    }

}
