/*
 * Sets up the beach: a 100 by 175 world with an intraversible mask, exits to ROUTE_TO_BEACH, three
 * forage fields, a signpost and twenty fish. HgfWorld handles drawing, portal checks and
 * repopulation on entry, and every render call here also requests the wave sound.
 */
package com.selravik.nksy.hgf.world;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.selravik.nksy.hgf.Main;
import com.selravik.nksy.hgf.entity.FishingController;
import com.selravik.nksy.hgf.entity.PlayerController;
import com.selravik.nksy.hgf.entity.npc.forageables.Forageable;
import com.selravik.nksy.hgf.entity.npc.interact.Signpost;

public class Beach extends HgfWorld {
    private static final String[] HABITATS = { "beach" };

    public Beach() {
        super(HgfLocation.BEACH, "images/maps/tiles/beach.png", "images/maps/zones/beach.png", HABITATS, 100.0f, 175.0f);

        // The two portals form an L in the lower-right corner: a 5-wide strip up the right edge to
        // y 30, and a 5-high strip along the bottom from x 80.
        exits.add(new WorldPortal(new Rectangle(getWidth() - 5.0f, 0.0f, 5.0f, 30.0f), HgfLocation.ROUTE_TO_BEACH, null));
        exits.add(new WorldPortal(new Rectangle(getWidth() - 20.0f, 0.0f, 20.0f, 5.0f), HgfLocation.ROUTE_TO_BEACH, null));

        forageFields.add(new ForageField("BEACH_UR", new Rectangle(71, 98, 22, 22), 3, Forageable.beachRewards, "images/obstacles/bush2.png", "images/obstacles/weed3.png"));
        forageFields.add(new ForageField("BEACH_LL", new Rectangle(9, 14, 29, 11), 3, Forageable.beachRewards, "images/obstacles/weed1.png", "images/obstacles/weed3.png"));
        forageFields.add(new ForageField("BEACH_MID", new Rectangle(36, 46, 14, 20), 3, Forageable.rootRewards, "images/obstacles/bush2.png", "images/obstacles/weed1.png"));

        getNpcController().add(new Signpost("SIGNPOST", "ROUTE_TO_TOWN", new Vector2(86, 33)));

        numFish = 20;
    }

    @Override
    public void enterFrom(PlayerController pc, HgfLocation loc) {
        // The spawn point ignores where the player came from; (85, 19) lies outside both exit
        // strips, so arriving doesn't send the player straight back.
        pc.setPosition(85, 19);
    }

    @Override
    public void render(Batch batch, FishingController fishingController, Rectangle camBounds) {
        super.render(batch, fishingController, camBounds);
        Main.playSfx("sfx/waves.wav");
    }
}
