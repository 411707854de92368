/*
 * Owns the NPCs and routes drawing, taps and walk blocking to them. Locked NPCs are skipped in
 * every path except dispose and clear.
 */
package com.selravik.nksy.hgf.entity.npc;

import com.selravik.nksy.hgf.HgfBatch;
import com.selravik.nksy.hgf.entity.EntityManager;
import com.selravik.nksy.hgf.entity.GameController;

public class NPCController {

    private final EntityManager<AbstractNPC> npcs;

    public NPCController() {
        npcs = new EntityManager<>();
    }

    /**
     * A null NPC is ignored rather than added.
     */
    public void add(AbstractNPC npc) {
        if (npc == null) {
            return;
        }
        npcs.addEntity(npc);
    }

    public void update() {
        npcs.update();
    }

    public void render(HgfBatch batch) {
        for (AbstractNPC abstractNPC : npcs.getEntities()) {
            if (abstractNPC.isUnlocked()) {
                abstractNPC.draw(batch);
                // Speech bubbles are not drawn while a dialog is open, so they are left in
                // whatever state they had.
                if (!GameController.getHudController().isShowingDialog()) {
                    abstractNPC.renderSpeech(batch, GameController.getPlayer().getMid());
                }
            }
        }
    }

    /**
     * The first NPC in list order that is unlocked, within range of the player's midpoint and
     * accepts the tap point takes the tap. Nothing is taken while a dialog is showing.
     */
    public boolean processTap(float x, float y) {
        for (AbstractNPC abstractNPC : npcs.getEntities()) {
            if (!GameController.getHudController().isShowingDialog() &&
                    abstractNPC.isUnlocked() &&
                    abstractNPC.inRange(GameController.getPlayer().getMid()) &&
                    abstractNPC.acceptsInput(x, y)) {
                // acceptsInput has just run for this NPC, so a building's dialogue position is
                // already the tapped point when the player turns toward it.
                GameController.getPlayer().faceDestination(abstractNPC.getDialoguePosition());
                abstractNPC.onClick(GameController.getPlayer().getPosition(), x, y);
                // True is returned even when onClick refuses, so the tap is still treated as
                // handled.
                return true;
            }
        }
        return false;
    }

    public boolean treadsNPC(float feetX, float feetY) {
        for (AbstractNPC abstractNPC : npcs.getEntities()) {
            if (abstractNPC.isUnlocked() && abstractNPC.isNotWalkable(feetX, feetY)) return true;
        }

        return false;
    }

    public void dispose() {
        for (AbstractNPC abstractNPC : npcs.getEntities()) {
            abstractNPC.dispose();
        }
    }

    public void clear(Class targetClass) {
        // Walks backwards by index, so a removal never skips the next NPC.
        for (int i = npcs.getEntities().size - 1; i >= 0; i--) {
            if (targetClass.isInstance(npcs.getEntities().get(i))) {
                npcs.getEntities().removeIndex(i);
            }
        }
    }
}
