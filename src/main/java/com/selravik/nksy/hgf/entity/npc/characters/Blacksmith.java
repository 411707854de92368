/*
 * Sets up a blacksmith NPC at a given map point from its own sprite sheet. Its only dialogue is
 * one line spoken with its portrait and name, saying repairs and rod upgrades are not offered yet.
 */
package com.selravik.nksy.hgf.entity.npc.characters;

import com.badlogic.gdx.math.Vector2;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.ui.dialogue.DialogueLine;

import java.util.Arrays;
import java.util.List;

public class Blacksmith extends CharacterView {

    public Blacksmith(float x, float y) {
        super("BLACKSMITH", new Vector2(x, y), Assets.getTexture("images/sheets/blacksmith.png"));
    }

    @Override
    public List<DialogueLine> getDialogue() {
        return Arrays.asList(
                new DialogueLine(this.portrait, this.getName(),
                        "I can repair or improve your fishing rods soon. Come back later", null
                )
        );
    }
}
