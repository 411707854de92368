/*
 * Builds the 100 by 120 winter map reached from the north end of the winter route, with one exit
 * along the whole bottom edge, two winter forage fields and one signpost.
 */
package com.selravik.nksy.hgf.world;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.selravik.nksy.hgf.entity.PlayerController;
import com.selravik.nksy.hgf.entity.npc.forageables.Forageable;
import com.selravik.nksy.hgf.entity.npc.interact.Signpost;

public class Winter extends HgfWorld {
    private static final String[] HABITATS = {"beach"};

    public Winter() {
        super(HgfLocation.WINTER, "images/maps/tiles/winter.png",
                "images/maps/zones/winter.png", HABITATS, 100, 120);
        exits.add(new WorldPortal(new Rectangle(0, 0, getWidth(), 5), HgfLocation.ROUTE_TO_WINTER, null));
        forageFields.add(new ForageField("WINTER_L", new Rectangle(10, 9, 8, 25),
                3, Forageable.winterRewards, "images/obstacles/bush3.png", "images/obstacles/tree4.png"));
        forageFields.add(new ForageField("WINTER_R", new Rectangle(70, 40, 17, 13), 3,
                Forageable.winterRewards, "images/obstacles/bush3.png", "images/obstacles/tree4.png"));
        getNpcController().add(new Signpost("SIGNPOST", "THANKYOU_FOR_VISITING_OLD_SELRAVIK", new Vector2(30, 12)));
    }

    @Override
    public void enterFrom(PlayerController pc, HgfLocation from) {
        // Ignores the previous location and uses no entrances entry; (45, 10) sits just above the
        // exit strip, which ends at y 5.
        pc.setPosition(45, 10);
    }
}
