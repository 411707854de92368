/*
 * Base for interior maps. Exits come from the mask image instead of portals: standing on a pure
 * blue pixel returns exitLocation, while black still marks walls. Interiors hold no fish, draw no
 * ocean, count as indoors so characters stay at night, allow a closer zoom and play a door sound
 * on entry and exit.
 */
package com.selravik.nksy.hgf.world;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.selravik.nksy.hgf.Main;

public abstract class InsideWorld extends HgfWorld {
    private static final Color EXIT_COLOR = Color.BLUE;

    private static final String[] HABITATS = {};

    protected HgfLocation exitLocation;

    public InsideWorld(HgfLocation hgfLocation, String terrainPath, String intraversiblePath, float width, float height, HgfLocation exitLocation) {
        super(hgfLocation, terrainPath, intraversiblePath, HABITATS, width, height);

        this.exitLocation = exitLocation;
    }

    @Override
    public HgfLocation getNextLocation(Vector2 position) {
        // Needs a non-null intraversiblePath, because this reads pixmapIntraversible directly.
        setColorAt(pixmapIntraversible, position.x, position.y);

        return EXIT_COLOR.equals(tempColor) ? exitLocation : null;
    }

    @Override
    public int getNumberFish() {
        return 0;
    }

    @Override
    public void renderWater(Batch batch, Rectangle camBounds) { }

    @Override
    public boolean isOutdoors() {
        return false;
    }

    @Override
    public void enterWorld() {
        super.enterWorld();

        Main.playSfx("sfx/door.ogg");
    }

    @Override
    public void exitWorld() {
        Main.playSfx("sfx/door.ogg");
    }

    @Override
    public float getMinZoom() {
        return 0.5f;
    }
}
