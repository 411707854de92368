/*
 * Sets up the shop interior as an InsideWorld for SHOP_INTERIOR, passing its tile and zone images,
 * two 100.0f values and TOWN, and overrides enterFrom with a fixed arrival point.
 */
package com.selravik.nksy.hgf.world.interior;

import com.badlogic.gdx.math.Vector2;
import com.selravik.nksy.hgf.entity.PlayerController;
import com.selravik.nksy.hgf.world.HgfLocation;
import com.selravik.nksy.hgf.world.InsideWorld;

public class ShopInterior extends InsideWorld {

    public ShopInterior() {
        super(
                HgfLocation.SHOP_INTERIOR,
                "images/maps/tiles/shop_interior.png",
                "images/maps/zones/shop_interior.png",
                100.0f,
                100.0f,
                HgfLocation.TOWN);
    }

    @Override
    public void enterFrom(PlayerController pc, HgfLocation from) {
        // from is ignored, so the player always lands at (70, 45) regardless of origin.
        pc.setPosition(new Vector2(70, 45));
    }
}
