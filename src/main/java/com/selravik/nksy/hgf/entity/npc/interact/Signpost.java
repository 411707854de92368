/*
 * A signpost that opens a one-line conversation with localized notice text when clicked, and
 * blocks movement over half of its bounds. getDialogue looks up the text by noticeKey on each
 * call, so a key changed through setNoticeKey takes effect on the next click. The sprite is drawn
 * at a quarter of its texture size.
 */
package com.selravik.nksy.hgf.entity.npc.interact;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.HgfBatch;
import com.selravik.nksy.hgf.entity.GameController;
import com.selravik.nksy.hgf.entity.npc.AbstractNPC;
import com.selravik.nksy.hgf.ui.dialogue.Conversation;
import com.selravik.nksy.hgf.ui.dialogue.DialogueLine;

import java.util.Arrays;
import java.util.List;

public class Signpost extends AbstractNPC {

    private String noticeKey;
    private Rectangle npcBounds;

    public Signpost(String name, String noticeKey, Vector2 position) {
        super(name, position, Assets.getTexture("images/obstacles/signpost.png"));
        this.noticeKey = noticeKey;
        setWidth(getWidth() / 4f);
        setHeight(getHeight() / 4f);
        getBounds();
        // The blocking rectangle is half as tall as the bounds and copied once here, so it does
        // not follow later position changes.
        npcBounds = new Rectangle(bounds.x, bounds.y, bounds.width, bounds.height / 2f);
    }

    @Override
    public boolean onClick(Vector2 position) {
        // The dialogue is rebuilt on every click rather than cached.
        GameController.getHudController().triggerConversation(Conversation.build(getDialogue()));
        return true;
    }

    @Override
    public List<DialogueLine> getDialogue() {
        // A single line with the signpost's own texture and name as the speaker; the last argument
        // is passed as null.
        return Arrays.asList(
                DialogueLine.build(getTexture(), getName(), Assets.i18n().get(noticeKey), null));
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
    public boolean isNotWalkable(float x, float y) {
        return npcBounds.contains(x, y);
    }

    /**
     * Only the text changes; the blocking area and the sprite stay as they were built.
     */
    public void setNoticeKey(String noticeKey) {
        this.noticeKey = noticeKey;
    }
}
