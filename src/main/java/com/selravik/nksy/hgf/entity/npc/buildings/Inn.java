/*
 * Inn at (12, 80) whose entrance leads to the INNSIDE location. It adds no closed days and is
 * always unlocked.
 */
package com.selravik.nksy.hgf.entity.npc.buildings;

import com.badlogic.gdx.math.Vector2;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.world.HgfLocation;

public class Inn extends AbstractBuilding {

    public Inn() {
        super("INN",
                new Vector2(12, 80),
                Assets.getTexture("images/maps/tiles/inn.png"),
                "images/maps/zones/inn.png",
                HgfLocation.INNSIDE);
    }

    @Override
    public boolean isUnlocked() {
        return true;
    }
}
