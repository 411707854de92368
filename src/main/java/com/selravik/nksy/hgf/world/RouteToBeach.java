/*
 * Sets up the 120 by 90 map between the town and the beach: two edge portals, a spawn point for
 * arrivals from each neighbour, four forage fields with their reward tables and bush or weed
 * sprites, and two signposts. The constructor fills collections inherited from HgfWorld, and
 * enterFrom reads the entrances map back to place the player.
 */
package com.selravik.nksy.hgf.world;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.selravik.nksy.hgf.entity.PlayerController;
import com.selravik.nksy.hgf.entity.npc.forageables.Forageable;
import com.selravik.nksy.hgf.entity.npc.interact.Signpost;

public class RouteToBeach extends HgfWorld {
    private static final String[] HABITATS = {"lake"};

    public RouteToBeach() {
        super(HgfLocation.ROUTE_TO_BEACH, "images/maps/tiles/route_to_beach.png",
                "images/maps/zones/route_to_beach.png", HABITATS, 120, 90);
        exits.add(new WorldPortal(new Rectangle(getWidth() - 5, 0, 5, 35), HgfLocation.TOWN, null));
        exits.add(new WorldPortal(new Rectangle(0, 66, 5, getHeight() - 66), HgfLocation.BEACH, null));
        // Both arrival points lie outside the portal rectangles: the town spawn at x 106 is left
        // of the town strip at x 115 to 120, and the beach spawn at x 11 is right of the beach
        // strip at x 0 to 5.
        entrances.put(HgfLocation.TOWN, new Vector2(106, 27));
        entrances.put(HgfLocation.BEACH, new Vector2(11, 70));
        forageFields.add(new ForageField("RTB_UR", new Rectangle(91, 60, 18, 20), 2, Forageable.summerRewards, "images/obstacles/bush2.png", "images/obstacles/bush1.png"));
        forageFields.add(new ForageField("RTB_LL", new Rectangle(10, 3, 17, 17), 2, Forageable.beachRewards, "images/obstacles/bush2.png"));
        forageFields.add(new ForageField("RTB_WATER1", new Rectangle(28, 54, 18, 11), 2, Forageable.rootRewards, "images/obstacles/weed1.png", "images/obstacles/weed3.png"));
        forageFields.add(new ForageField("RTB_WATER2", new Rectangle(67, 14, 15, 9), 2, Forageable.rootRewards, "images/obstacles/weed1.png", "images/obstacles/weed3.png"));
        getNpcController().add(new Signpost("SIGNPOST", "ROUTE_TO_TOWN", new Vector2(106, 35)));
        getNpcController().add(new Signpost("SIGNPOST", "TO_THE_BEACH", new Vector2(17, 76)));

    }

    @Override
    public void enterFrom(PlayerController pc, HgfLocation from) {
        // Picks the spawn by the location just left; only TOWN and BEACH have entries on this map.
        pc.setPosition(entrances.get(from));
    }
}
