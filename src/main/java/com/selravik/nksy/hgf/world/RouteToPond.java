/*
 * Builds the 80 by 80 path between the town and the fishing pond, with portals on both side edges,
 * two summer forage fields, three signposts and the town hall registered by class. Arrivals from
 * the pond and from the starting pond share one spawn, and enterFrom picks the spawn from the
 * entrances map by the location left.
 */
package com.selravik.nksy.hgf.world;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.selravik.nksy.hgf.entity.PlayerController;
import com.selravik.nksy.hgf.entity.npc.buildings.Townhall;
import com.selravik.nksy.hgf.entity.npc.forageables.Forageable;
import com.selravik.nksy.hgf.entity.npc.interact.Signpost;

public class RouteToPond extends HgfWorld {
    private static final String[] HABITATS = {"lake"};

    public RouteToPond() {
        super(HgfLocation.ROUTE_TO_POND, "images/maps/tiles/route_to_pond.png",
                "images/maps/zones/route_to_pond.png", HABITATS, 80, 80);
        // getHeight() / 2 makes both portals span y 0 to 40; the left one at x 0 to 5 leads to
        // town, the right one at x 75 to 80 to the pond, and the spawns at x 10 and 70 sit just
        // inside them.
        exits.add(new WorldPortal(new Rectangle(0, 0, 5, getHeight() / 2), HgfLocation.TOWN, null));
        exits.add(new WorldPortal(new Rectangle(getWidth() - 5, 0, 5, getHeight() / 2), HgfLocation.POND, null));
        forageFields.add(new ForageField("RTP_L", new Rectangle(8, 42, 8, 20), 3, Forageable.summerRewards, "images/obstacles/bush1.png", "images/obstacles/tree3.png"));
        forageFields.add(new ForageField("RTP_R", new Rectangle(57, 46, 9, 11), 4, Forageable.summerRewards, "images/obstacles/bush1.png", "images/obstacles/bush2.png"));
        entrances.put(HgfLocation.TOWN, new Vector2(10, 20));
        entrances.put(HgfLocation.POND, new Vector2(70, 20));
        entrances.put(HgfLocation.STARTING_POND, new Vector2(70, 20));

        buildings.add(Townhall.class);
        getNpcController().add(new Signpost("SIGNPOST", "ROUTE_TO_TOWN", new Vector2(5, 28)));
        getNpcController().add(new Signpost("SIGNPOST", "TO_FISHING_POND", new Vector2(68, 27)));
        getNpcController().add(new Signpost("SIGNPOST", "TOWNHALL_NOTICE", new Vector2(48, 35)));

        // numFish is 0 on this route, against 5 in StartingPond and 12 in Town.
        numFish = 0;
    }

    @Override
    public void enterFrom(PlayerController pc, HgfLocation from) {
        pc.setPosition(entrances.get(from));
    }
}
