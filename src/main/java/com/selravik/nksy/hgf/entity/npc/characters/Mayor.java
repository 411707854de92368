/*
 * Sets up a mayor NPC at a given point from the mayor sheet, with CharacterView's dialogue and
 * click handling unchanged.
 */
package com.selravik.nksy.hgf.entity.npc.characters;

import com.badlogic.gdx.math.Vector2;
import com.selravik.nksy.hgf.Assets;

public class Mayor extends CharacterView {
    public Mayor(float x, float y) {
        super("MAYOR", new Vector2(x, y), Assets.getTexture("images/sheets/mayor.png"));
    }
}
