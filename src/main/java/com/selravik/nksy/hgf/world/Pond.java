/*
 * Sets up the 80 by 80 pond with no mask, so no ground is intraversible. It has one exit along the
 * left edge to ROUTE_TO_POND, two tree forage fields, two signposts and three fish.
 */
package com.selravik.nksy.hgf.world;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.selravik.nksy.hgf.entity.PlayerController;
import com.selravik.nksy.hgf.entity.npc.forageables.Forageable;
import com.selravik.nksy.hgf.entity.npc.interact.Signpost;

public class Pond extends HgfWorld {
    private static final String[] HABITATS = { "tutorial" };

    public Pond() {
        super(HgfLocation.POND, "images/maps/tiles/tutorial.png", HABITATS, 80.0f, 80.0f);

        exits.add(new WorldPortal(new Rectangle(0.0f, 0.0f, 5.0f, getHeight()), HgfLocation.ROUTE_TO_POND, null));

        forageFields.add(new ForageField("POND_T", new Rectangle(24, 65, 30, 10), 4, Forageable.summerRewards, "images/obstacles/tree1.png", "images/obstacles/tree2.png"));
        forageFields.add(new ForageField("POND_R", new Rectangle(61, 12, 14, 50), 5, Forageable.summerRewards, "images/obstacles/tree2.png", "images/obstacles/tree3.png"));

        getNpcController().add(new Signpost("SIGNPOST", "FISHING_INSTRUCTIONS", new Vector2(18, 44)));
        getNpcController().add(new Signpost("SIGNPOST", "ROUTE_TO_TOWN", new Vector2(6, 55)));

        numFish = 3;
    }

    @Override
    public void enterFrom(PlayerController pc, HgfLocation loc) {
        // Spawns at x 6, just right of the 5-wide exit strip that covers the whole left edge, so
        // arriving doesn't trigger a trip straight back.
        pc.setPosition(6, 40);
    }
}
