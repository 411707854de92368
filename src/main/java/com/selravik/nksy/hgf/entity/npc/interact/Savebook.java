/*
 * A book icon in the world that opens the save screen when clicked. It is drawn at an eighth of
 * its texture size, with depth 0.5 plus y. It has no update logic, dialogue or death handling.
 */
package com.selravik.nksy.hgf.entity.npc.interact;

import com.badlogic.gdx.math.Vector2;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.HgfBatch;
import com.selravik.nksy.hgf.entity.npc.AbstractNPC;
import com.selravik.nksy.hgf.screens.ScreenController;
import com.selravik.nksy.hgf.ui.dialogue.DialogueLine;

import java.util.List;

public class Savebook extends AbstractNPC {
    public Savebook(String name, Vector2 position) {
        super(name, position, Assets.getTexture("images/icon/savebook.png"));
        setWidth(getWidth() / 8f);
        setHeight(getHeight() / 8f);
        getBounds();
    }

    @Override
    public boolean onClick(Vector2 position) {
        // The key names the target screen. The method returns true, so the click always counts as
        // handled.
        ScreenController.get().transitionTo("SAVESCREEN");
        return true;
    }

    @Override
    public void draw(HgfBatch batch) {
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
