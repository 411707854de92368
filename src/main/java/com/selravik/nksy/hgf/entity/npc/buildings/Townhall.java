/*
 * Townhall at (16, 35) whose entrance would lead to POND. Every calendar day is listed as closed.
 */
package com.selravik.nksy.hgf.entity.npc.buildings;

import com.badlogic.gdx.math.Vector2;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.entity.CalendarController;
import com.selravik.nksy.hgf.world.HgfLocation;

import java.util.Arrays;

public class Townhall extends AbstractBuilding {

    public Townhall() {
        super("TOWNHALL",
                new Vector2(16, 35),
                Assets.getTexture("images/maps/tiles/townhall.png"),
                "images/maps/zones/townhall.png",
                HgfLocation.POND);
        // A larger share of the height is added to the last draw argument than the default 0.3.
        vanishingPoint = 0.5f;

        // With every calendar day listed, each tap on the entrance shows the closed notice while
        // the current day is one of these names.
        closedDays.addAll(Arrays.asList(CalendarController.daysOfWeek));

    }

    @Override
    public boolean isUnlocked() {
        return true;
    }
}
