/*
 * Builds the north-south route between the town and the winter area. The tile image is passed in,
 * so TownFactory can build one instance per bridge state, each sharing the zone map, portals and
 * spawns. enterFrom places the player at the spawn keyed by the location left.
 */
package com.selravik.nksy.hgf.world;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.selravik.nksy.hgf.entity.PlayerController;
import com.selravik.nksy.hgf.entity.npc.forageables.Forageable;
import com.selravik.nksy.hgf.entity.npc.interact.Signpost;

public class RouteToWinter extends HgfWorld {
    private static final String[] HABITATS = {"lake"};

    public RouteToWinter(String tilePath) {
        super(HgfLocation.ROUTE_TO_WINTER, tilePath,
                "images/maps/zones/route_to_winter.png", HABITATS, 90, 90);
        // With width and height 90, both portals run from x 22.5 to 67.5; the town one spans y 0
        // to 5 and the winter one y 85 to 90, so the spawns at y 10 and 76 lie outside them.
        exits.add(new WorldPortal(new Rectangle(getWidth() / 4f, 0, getWidth() / 2f, 5), HgfLocation.TOWN, null));
        exits.add(new WorldPortal(new Rectangle(getWidth() / 4f, getHeight() - 5, getWidth() / 2f, 5), HgfLocation.WINTER, null));
        entrances.put(HgfLocation.TOWN, new Vector2(50, 10));
        entrances.put(HgfLocation.WINTER, new Vector2(48, 76));
        forageFields.add(new ForageField("RTW_TR", new Rectangle(0, 61, 11, 8), 3, Forageable.winterRewards, "images/obstacles/bush3.png"));
        forageFields.add(new ForageField("RTW_MR", new Rectangle(2, 21, 4, 5), 1, Forageable.winterRewards, "images/obstacles/bush1.png"));
        getNpcController().add(new Signpost("SIGNPOST", "ROUTE_TO_TOWN", new Vector2(40, 10)));
        getNpcController().add(new Signpost("SIGNPOST", "TO_THE_NORTH", new Vector2(35, 76)));
    }

    @Override
    public void enterFrom(PlayerController pc, HgfLocation from) {
        pc.setPosition(entrances.get(from));
    }
}
