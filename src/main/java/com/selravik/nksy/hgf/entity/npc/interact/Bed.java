/*
 * A bed icon placed in the world that opens the sleep prompt when clicked, drawn at an eighth of
 * its texture size. Sleep is refused with a short message while the innkeeper is working and the
 * INNKEEPER_FRIEND unlock has not been earned. Otherwise the HUD prompt is shown.
 */
package com.selravik.nksy.hgf.entity.npc.interact;

import com.badlogic.gdx.math.Vector2;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.HgfBatch;
import com.selravik.nksy.hgf.Main;
import com.selravik.nksy.hgf.entity.GameController;
import com.selravik.nksy.hgf.entity.npc.AbstractNPC;
import com.selravik.nksy.hgf.model.NPCDataFactory;
import com.selravik.nksy.hgf.model.saveable.UnlockableData;
import com.selravik.nksy.hgf.ui.dialogue.DialogueLine;

import java.util.List;

public class Bed extends AbstractNPC {
    public Bed(String name, Vector2 position) {
        super(name, position, Assets.getTexture("images/icon/bed.png"));
        setWidth(getWidth() / 8f);
        setHeight(getHeight() / 8f);
        getBounds();
    }

    @Override
    public boolean onClick(Vector2 position) {
        // Both conditions must hold to block sleep, so either an earned friendship or an innkeeper
        // off work lets the player sleep.
        if (!UnlockableData.get().isUnlocked("INNKEEPER_FRIEND") &&
                NPCDataFactory.get().isWorking("INNKEEPER")) {
            Main.displayShort(
                    Assets.getTexture("images/emotion/exclamation.png"),
                    Assets.i18n().get("PROBABLY_SHOULDNT"));
        } else {
            GameController.getHudController().promptSleep();
        }
        // Returns true in both branches, so the click is reported as handled even when sleep is
        // refused.
        return true;
    }

    @Override
    public void draw(HgfBatch batch) {
        // Depth is 0.5 plus y, the same rule the other interactables use.
        batch.queue(getTexture(), getPosition().x, getPosition().y,
                getWidth(), getHeight(), 0.5f + getPosition().y);
    }

    @Override
    protected void update() {

    }

    @Override
    public void onEntry() {
    }

    @Override
    public void onDeath() {
    }

    @Override
    public boolean isUnlocked() {
        return true;
    }

    @Override
    public List<DialogueLine> getDialogue() {
        return null;
    }
}
