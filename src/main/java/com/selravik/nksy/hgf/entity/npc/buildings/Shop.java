/*
 * Shop at (36, 55) whose entrance leads to the shop interior. It adds no closed days and is always
 * unlocked.
 */
package com.selravik.nksy.hgf.entity.npc.buildings;

import com.badlogic.gdx.math.Vector2;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.world.HgfLocation;

public class Shop extends AbstractBuilding {

    public Shop() {
        super("SHOP",
                new Vector2(36, 55),
                Assets.getTexture("images/maps/tiles/shop.png"),
                "images/maps/zones/shop.png",
                HgfLocation.SHOP_INTERIOR);
    }

    @Override
    public boolean isUnlocked() {
        return true;
    }
}
