/*
 * Entrance to the blacksmith interior at (15, 31), refused on Wednesday and Sunday.
 */
package com.selravik.nksy.hgf.entity.npc.buildings;

import com.badlogic.gdx.math.Vector2;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.world.HgfLocation;

public class Blacksmith extends AbstractBuilding {

    public Blacksmith() {
        super("BLACKSMITH",
                new Vector2(15, 31),
                Assets.getTexture("images/maps/tiles/blacksmith.png"),
                "images/maps/zones/blacksmith.png",
                HgfLocation.BLACKSMITH_INTERIOR);

        closedDays.add("Wednesday");
        closedDays.add("Sunday");
        // Called after the base constructor, so this overrides the base range of 10 with 15.
        setRange(15);
    }

    @Override
    public boolean isUnlocked() {
        return true;
    }
}
