/*
 * Sets up the inn interior as an InsideWorld for INNSIDE with its own tile and zone images, two
 * 100.0f values and TOWN, adds a savebook and a bed, and fixes where the player arrives.
 */
package com.selravik.nksy.hgf.world.interior;

import com.badlogic.gdx.math.Vector2;
import com.selravik.nksy.hgf.entity.PlayerController;
import com.selravik.nksy.hgf.entity.npc.interact.Bed;
import com.selravik.nksy.hgf.entity.npc.interact.Savebook;
import com.selravik.nksy.hgf.world.HgfLocation;
import com.selravik.nksy.hgf.world.InsideWorld;

public class Innside extends InsideWorld {

    public Innside() {
        super(
                HgfLocation.INNSIDE,
                "images/maps/tiles/innside.png",
                "images/maps/zones/innside.png",
                100.0f,
                100.0f,
                HgfLocation.TOWN);

        // Both interactables are added to this world's NPC controller once, in the constructor,
        // rather than on each entry.
        getNpcController().add(new Savebook("SAVEBOOK", new Vector2(36, 62)));
        getNpcController().add(new Bed("BED", new Vector2(55, 82)));
    }

    @Override
    public void enterFrom(PlayerController pc, HgfLocation from) {
        // from is ignored, so every entry places the player at (40, 40).
        pc.setPosition(new Vector2(40, 40));
    }
}
