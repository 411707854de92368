/*
 * Tappable building whose sprite sits beside a zone map of the same pixel size. In the map,
 * exactly blue pixels mark the entrance and exactly black ones mark walls. A tap in range on a
 * blue pixel either starts a closed notice on a listed closed day or moves to the inner world.
 * Both blue and black pixels block walking. Buildings draw no speech bubbles and do nothing per
 * update.
 */
package com.selravik.nksy.hgf.entity.npc.buildings;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.HgfBatch;
import com.selravik.nksy.hgf.entity.CalendarController;
import com.selravik.nksy.hgf.entity.GameController;
import com.selravik.nksy.hgf.entity.npc.AbstractNPC;
import com.selravik.nksy.hgf.ui.dialogue.Conversation;
import com.selravik.nksy.hgf.ui.dialogue.DialogueLine;
import com.selravik.nksy.hgf.world.HgfLocation;
import com.selravik.nksy.hgf.world.WorldController;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractBuilding extends AbstractNPC {

    /**
     * Each 32-pixel sprite tile becomes 5 world units. A 96 by 64 pixel sprite is 15 by 10 units,
     * and integer division drops any leftover pixels.
     */
    private final static float TILES_TO_UNITS = 5f;
    protected static final Color ENTRANCE = Color.BLUE;
    protected static final Color INTRAVERSIBLE = Color.BLACK;
    private static final String CLOSED_KEY = "BUILDING_CLOSED";
    /**
     * Indexed with the sprite texture's pixel coordinates, so it must be at least as large as that
     * texture.
     */
    protected final Pixmap zonemap;
    private final HgfLocation innerWorld;
    protected List<String> closedDays;
    /**
     * Fraction of the height added to y for the draw call's last argument.
     */
    protected float vanishingPoint;
    private final Vector2 dialoguePosition;
    private final Color color;

    public AbstractBuilding(String name, Vector2 startPosition,
                            Texture sprite,
                            String zonemap,
                            HgfLocation loadsOnEntrance) {
        super(name, startPosition, sprite);

        this.innerWorld = loadsOnEntrance;
        this.vanishingPoint = 0.3f;

        dialoguePosition = new Vector2();

        closedDays = new ArrayList<>();

        color = new Color();

        this.zonemap = new Pixmap(Gdx.files.internal(zonemap));

        setRange(10);
        setSizeByTiledUnits(sprite.getWidth() / 32, sprite.getHeight() / 32);
    }

    /**
     * Returns false for a closed day after queuing the notice, and true once the world transition
     * has been requested.
     */
    @Override
    public boolean onClick(Vector2 position) {
        if (isBuildingClosed()) {
            denyEntrance();
            return false;
        }

        enterBuilding(innerWorld);
        return true;
    }

    // Maps a world position onto the zone map and reads its pixel colour
    private void setColorAtPosition(float x, float y) {
        float xRelative = x - getPosition().x;
        float yRelative = y - getPosition().y;

        // Scales the offset into texture pixels. With x 5 units into a 10-unit-wide building and a
        // 64-pixel texture, the column is 32.
        int pxAtX = (int) (xRelative / getWidth() * getTexture().getWidth());
        // Pixmap rows grow downward while world y grows upward, so the row is flipped. With y 2.5
        // units into a 10-unit-high building and a 64-pixel texture, the row is 64 - 16 = 48.
        int pxAtY = (int) (getTexture().getHeight() - yRelative * getTexture().getHeight() / getHeight());

        // Copies the RGBA8888 pixel, so the later equals tests need exact colour and alpha.
        color.set(zonemap.getPixel(pxAtX, pxAtY));
    }

    private void setSizeByTiledUnits(int tilesX, int tilesY) {
        setWidth(tilesX * TILES_TO_UNITS);
        setHeight(tilesY * TILES_TO_UNITS);
    }

    @Override
    public void renderSpeech(HgfBatch renderer, Vector2 playerPosition, String ignored) {

    }

    @Override
    public void renderSpeech(HgfBatch renderer, Vector2 playerPosition) {

    }

    @Override
    protected void update() {

    }

    @Override
    public void draw(HgfBatch renderer) {
        // With y 80, height 15 and the default 0.3, the last argument is 84.5.
        renderer.queue(getTexture(), getPosition().x, getPosition().y, getWidth(), getHeight(), getPosition().y + getHeight() * vanishingPoint)
                .shadowless();
    }

    @Override
    public boolean acceptsInput(float x, float y) {
        // The bounds test runs before the pixel lookup, so the zone map is only read inside the
        // sprite.
        if (getBounds().contains(x, y)) {
            setColorAtPosition(x, y);
            // Stored on every hit inside the bounds, even a miss on the entrance colour, so the
            // player faces the last point tested.
            dialoguePosition.set(x, y);
            return color.equals(ENTRANCE);
        }
        return false;
    }

    @Override
    public boolean isNotWalkable(float x, float y) {
        if (getBounds().contains(x, y)) {
            setColorAtPosition(x, y);
            // The entrance colour also blocks walking, so the player can reach the door but not
            // step onto it.
            return color.equals(INTRAVERSIBLE) || color.equals(ENTRANCE);
        }
        return false;
    }

    @Override
    public void dispose() {
        // Both Town variants hold the same shared buildings, so each may be disposed twice.
        if (!zonemap.isDisposed()) zonemap.dispose();
    }

    public boolean isBuildingClosed() {
        // Compares day names by string equality with the calendar's current day.
        return closedDays.contains(CalendarController.getDayOfWeek());
    }

    protected void denyEntrance() {
        GameController.getHudController().triggerConversation(deniedConversation());
    }

    protected void enterBuilding(HgfLocation location) {
        WorldController.get().transitionTo(WorldController.getWorld(location));
    }

    @Override
    public Vector2 getDialoguePosition() {
        return dialoguePosition;
    }

    protected Conversation deniedConversation() {
        return Conversation.build(
                DialogueLine.build(Assets.getTexture("images/emotion/exclamation.png"),
                        getName(), Assets.i18n().get(CLOSED_KEY), null));
    }

    @Override
    public List<DialogueLine> getDialogue() {
        return null;
    }

    @Override
    public void onEntry() {

    }

    @Override
    public void onDeath() {

    }
}
