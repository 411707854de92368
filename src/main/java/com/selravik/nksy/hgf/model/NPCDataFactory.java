/*
 * Loads NPC definitions from npcs.json once, when the singleton is built, and decides whether and
 * where each NPC appears. prepareAndGet returns a view only if the NPC is unlocked and the
 * requested location matches its work or off location for today. It places the view at the
 * matching coordinates. Views are cached per key, so the same CharacterView is repositioned rather
 * than recreated.
 */
package com.selravik.nksy.hgf.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.dto.NPC;
import com.selravik.nksy.hgf.entity.CalendarController;
import com.selravik.nksy.hgf.entity.npc.characters.CharacterView;
import com.selravik.nksy.hgf.model.saveable.QuestProgress;
import com.selravik.nksy.hgf.model.saveable.UnlockableData;
import com.selravik.nksy.hgf.world.WorldController;

import java.util.HashMap;
import java.util.Map;

public class NPCDataFactory {
    private static NPCDataFactory instance;
    private final Map<String, NPC> npcs;
    private final Map<String, CharacterView> cache;

    public static NPCDataFactory get() {
        if (instance == null) instance = new NPCDataFactory();
        return instance;
    }

    private NPCDataFactory() {
        npcs = new HashMap<String, NPC>();
        cache = new HashMap<String, CharacterView>();

        loadNPCData();
    }

    private void loadNPCData() {
        Json json = new Json();
        JsonValue value = new JsonReader().parse(Gdx.files.internal("npcs.json"));
        NPC npc;

        for (int i = 0; i < value.size; i++) {
            // Each array element is turned back into text and parsed as an NPC; a later entry with
            // the same key replaces an earlier one.
            npc = json.fromJson(NPC.class, value.get(i).toString());
            npcs.put(npc.key, npc);
        }
    }

    public boolean isUnlocked(final String npcKey) {
        // Unlocked when the NPC's requires key is either an unlocked item or a completed quest; an
        // unknown npcKey throws NullPointerException.
        return UnlockableData.get().isUnlocked(npcs.get(npcKey).requires) ||
                QuestProgress.get().isCompleted(npcs.get(npcKey).requires);
    }

    public CharacterView prepareAndGet(final String npcKey, final String hgfLocation) {
        if (!isUnlocked(npcKey)) return null;

        CharacterView retval = null;

        final NPC npc = npcs.get(npcKey);

        if (npc.isWorking()) {
            // This comparison ignores case, unlike isWorking and isRelaxing, which use exact
            // equals.
            if (hgfLocation.equalsIgnoreCase(npc.workLocation)) {
                retval = getInstance(npcKey);
                retval.setPosition(npc.workX, npc.workY);
            }
        } else {
            if (hgfLocation.equalsIgnoreCase(npc.offLocation)) {
                retval = getInstance(npcKey);
                retval.setPosition(npc.offX, npc.offY);
            }
        }

        return retval;
    }

    private CharacterView getInstance(String npcKey) {
        if (cache.get(npcKey) == null) {
            // The sheet path uses the lower-cased key: MAYOR loads images/sheets/mayor.png.
            cache.put(npcKey, new CharacterView(npcKey, new Vector2(0, 0),
                Assets.getTexture(String.format("images/sheets/%s.png", npcKey.toLowerCase()))));
        }

        return cache.get(npcKey);
    }

    public boolean isWorking(final String npcKey) {
        // True only on a listed work day while the current world's location string exactly equals
        // workLocation.
        return npcs.get(npcKey).worksOn.contains(CalendarController.getDayOfWeek()) &&
                WorldController.get().getCurrentWorld().getHgfLocation().toString().equals(npcs.get(npcKey).workLocation);
    }

    public boolean isRelaxing(final String npcKey) {
        return !npcs.get(npcKey).worksOn.contains(CalendarController.getDayOfWeek()) &&
                WorldController.get().getCurrentWorld().getHgfLocation().toString().equals(npcs.get(npcKey).offLocation);
    }
}
