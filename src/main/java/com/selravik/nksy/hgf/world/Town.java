/*
 * Builds the 120 by 120 town hub linking the beach, pond and winter routes, registers the inn,
 * blacksmith and shop by class, and adds three summer forage fields and five signposts. The tile
 * image comes in from TownFactory, which keeps one instance per bridge state. enterFrom looks up
 * the spawn for the location just left and falls back to the COLLAPSED point when that location
 * has no entry.
 */
package com.selravik.nksy.hgf.world;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.selravik.nksy.hgf.entity.PlayerController;
import com.selravik.nksy.hgf.entity.npc.buildings.Blacksmith;
import com.selravik.nksy.hgf.entity.npc.buildings.Inn;
import com.selravik.nksy.hgf.entity.npc.buildings.Shop;
import com.selravik.nksy.hgf.entity.npc.forageables.Forageable;
import com.selravik.nksy.hgf.entity.npc.interact.Signpost;

public class Town extends HgfWorld {
    private static final String[] HABITATS = {"woods", "town"};

    public Town(String tilePath) {
        super(HgfLocation.TOWN, tilePath,
                "images/maps/zones/town_1.png", HABITATS, 120, 120);
        // Portals: the full left edge leads to the beach route, the right edge from y 0 to 60
        // leads to the pond route, and a top strip at x 97 to 120, y 115 to 120, leads to the
        // winter route.
        exits.add(new WorldPortal(new Rectangle(0, 0, 5, getHeight()), HgfLocation.ROUTE_TO_BEACH, null));
        exits.add(new WorldPortal(new Rectangle(getWidth() - 5, 0, 5, getHeight() / 2), HgfLocation.ROUTE_TO_POND, null));
        exits.add(new WorldPortal(new Rectangle(97, getHeight() - 5, getWidth() - 97, 5), HgfLocation.ROUTE_TO_WINTER, null));
        entrances.put(HgfLocation.DEFAULT, new Vector2(20, 60));
        entrances.put(HgfLocation.INNSIDE, new Vector2(22, 79));
        entrances.put(HgfLocation.SHOP_INTERIOR, new Vector2(50, 55));
        entrances.put(HgfLocation.BLACKSMITH_INTERIOR, new Vector2(45, 30));
        entrances.put(HgfLocation.COLLAPSED, new Vector2(30, 40));
        // Route spawns sit just inside their portals: x 10 against the left strip ending at 5, y
        // 100 below the top strip at 115, and x 110 left of the right strip at 115.
        entrances.put(HgfLocation.ROUTE_TO_BEACH, new Vector2(10, 62));
        entrances.put(HgfLocation.ROUTE_TO_WINTER, new Vector2(97, 100));
        entrances.put(HgfLocation.ROUTE_TO_POND, new Vector2(110, 36));
        buildings.add(Inn.class);
        buildings.add(Blacksmith.class);
        buildings.add(Shop.class);

        forageFields.add(new ForageField("TOWN_LOWER_LEFT", new Rectangle(14, 12, 28, 10),
                3, Forageable.summerRewards, "images/obstacles/bush1.png", "images/obstacles/tree3.png"));
        forageFields.add(new ForageField("TOWN_TOP_RIGHT", new Rectangle(96, 70, 7, 20),
                2, Forageable.summerRewards, "images/obstacles/bush1.png", "images/obstacles/bush2.png"));
        forageFields.add(new ForageField("TOWN_BOTTOM_RIGHT", new Rectangle(83, 37, 20, 10), 3,
                Forageable.summerRewards, "images/obstacles/bush1.png", "images/obstacles/tree1.png"));

        getNpcController().add(new Signpost("SIGNPOST", "BRIDGE_TO_NORTH", new Vector2(52, 96)));
        getNpcController().add(new Signpost("SIGNPOST", "TO_THE_BEACH", new Vector2(10, 74)));
        getNpcController().add(new Signpost("SIGNPOST", "TO_TOWNHALL_AND_POND", new Vector2(106, 47)));
        getNpcController().add(new Signpost("SIGNPOST", "KEEP_OUT", new Vector2(93, 108)));
        getNpcController().add(new Signpost("SIGNPOST", "FORAGE_HINT", new Vector2(51, 13)));


        numFish = 12;
    }

    @Override
    public void enterFrom(PlayerController pc, HgfLocation from) {
        // Arriving from STARTING_POND, WINTER or any other location without a key lands the player
        // at COLLAPSED, (30, 40).
        pc.setPosition(entrances.get(from) != null ? entrances.get(from) : entrances.get(HgfLocation.COLLAPSED));
    }

    @Override
    public float getMinZoom() {
        return 0.85f;
    }
}
