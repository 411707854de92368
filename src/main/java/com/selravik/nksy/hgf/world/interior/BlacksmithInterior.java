/*
 * Sets up the blacksmith interior as an InsideWorld for BLACKSMITH_INTERIOR, passing its tile and
 * zone image paths, two 100.0f values and TOWN to the parent, and overrides enterFrom to give a
 * fixed arrival point.
 */
package com.selravik.nksy.hgf.world.interior;

import com.badlogic.gdx.math.Vector2;
import com.selravik.nksy.hgf.entity.PlayerController;
import com.selravik.nksy.hgf.world.HgfLocation;
import com.selravik.nksy.hgf.world.InsideWorld;

public class BlacksmithInterior extends InsideWorld {

    public BlacksmithInterior() {
        super(
                HgfLocation.BLACKSMITH_INTERIOR,
                "images/maps/tiles/blacksmith_interior.png",
                "images/maps/zones/blacksmith_interior.png",
                100.0f,
                100.0f,
                HgfLocation.TOWN);
    }

    @Override
    public void enterFrom(PlayerController pc, HgfLocation from) {
        // from is ignored, so the player always arrives at (70, 48) wherever they came
        // from.
        pc.setPosition(new Vector2(70, 48));
    }
}
