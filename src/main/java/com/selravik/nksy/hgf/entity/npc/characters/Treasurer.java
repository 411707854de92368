/*
 * Sets up a treasurer NPC at a given map point from its own sprite sheet. Its only dialogue is a
 * single curt portrait line.
 */
package com.selravik.nksy.hgf.entity.npc.characters;

import com.badlogic.gdx.math.Vector2;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.ui.dialogue.DialogueLine;

import java.util.Arrays;
import java.util.List;

public class Treasurer extends CharacterView {
    public Treasurer(float x, float y) {
        super("TREASURER", new Vector2(x, y), Assets.getTexture("images/sheets/treasurer.png"));
    }

    @Override
    public List<DialogueLine> getDialogue() {
        return Arrays.asList(
                new DialogueLine(this.portrait, this.getName(),
                        "What do you want?", null
                )
        );
    }
}
