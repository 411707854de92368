/*
 * Loads every quest from the internal quests.json once, into a lazily created singleton. It
 * answers lookups by owning NPC or by quest key. It also wraps accept and complete calls with an
 * on-screen notice. The per-NPC lookup relies on the file order of quests to gate which quest an
 * NPC offers next.
 */
package com.selravik.nksy.hgf.model.quest;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.Main;
import com.selravik.nksy.hgf.dto.QuestDto;

import java.util.ArrayList;
import java.util.List;

public class QuestData {

    private static QuestData instance;

    /**
     * The first call parses quests.json. Later calls reuse the same list, so quest objects and
     * their obtainable flags persist for the whole run.
     */
    public static QuestData get() {
        if (instance == null) instance = new QuestData();
        return instance;
    }

    private List<Quest> quests = new ArrayList<>();

    private QuestData() {
        Json json = new Json();
        JsonValue baseQuestArray = new JsonReader().parse(Gdx.files.internal("quests.json"));

        for (int i = 0; i < baseQuestArray.size; i++) {
            // Each array element is turned back into JSON text and then mapped onto QuestDto.
            // Quest.fromDto also sets initial obtainability.
            quests.add(Quest.fromDto(json.fromJson(QuestDto.class, baseQuestArray.get(i).toString())));
        }
    }

    /**
     * Returns a new list of the quests whose owner equals npcKey, in file order; it is empty when
     * none match.
     */
    public List<Quest> getQuestsFor(String npcKey) {
        List<Quest> questsForNPC = new ArrayList<>();

        for (Quest q : quests) {
            if (q.owner.equals(npcKey)) questsForNPC.add(q);
        }

        return questsForNPC;
    }

    /**
     * Walks the NPC's quests in file order and skips completed ones. The first incomplete quest
     * decides the outcome. If it is still unobtainable after update(), null is returned, so later
     * quests wait behind it. Otherwise it is returned if available or in progress, and the walk
     * continues if it is neither.
     */
    public Quest nextIncompleteQuestFor(String npcKey) {
        List<Quest> npcQuests = this.getQuestsFor(npcKey);
        if (npcQuests == null) return null;
        for (Quest q : npcQuests) {
            // If the quest is complete, move on
            if (q.isCompleted()) {
                continue;
            }

            // If the quest is not obtainable, do not mess with it
            q.update();
            if (q.isUnobtainable()) {
                return null;
            }

            if (q.isAvailable() || q.isInProgress()) {
                return q;
            }
        }
        return null;
    }

    public void accept(Quest q) {
        q.acceptQuest();
        // The notice appears only when the quest actually ended up in progress.
        if (q != null && q.isInProgress()) {
            Main.displayShort(Assets.getTexture("images/icon/savebook.png"), "Accepted: " + q.toString());
        }
    }

    public void complete(Quest q) {
        q.complete();
        Main.displayShort(Assets.getTexture("images/icon/savebook.png"), "Quest Completed!");
    }

    /**
     * Linear search by key; returns null when no quest matches.
     */
    public Quest get(String questKey) {
        for(Quest q: quests) {
            if(q.key.equals(questKey)) return q;
        }

        return null;
    }

}
