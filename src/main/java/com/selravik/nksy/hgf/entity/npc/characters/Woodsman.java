/*
 * Sets up a woodsman NPC at a given map point from its own sprite sheet. Its only dialogue is one
 * portrait line about cutting trees, with no question and no action attached.
 */
package com.selravik.nksy.hgf.entity.npc.characters;

import com.badlogic.gdx.math.Vector2;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.ui.dialogue.DialogueLine;

import java.util.Arrays;
import java.util.List;

public class Woodsman extends CharacterView {

    public Woodsman(float x, float y) {
        super("WOODSMAN", new Vector2(x, y), Assets.getTexture("images/sheets/woodsman.png"));
    }

    @Override
    public List<DialogueLine> getDialogue() {
        return Arrays.asList(
                new DialogueLine(this.portrait, this.getName(),
                        "Trees everywhere just waiting to be cut down... Give me the word. I'm ready when you are.",
                        null
                )
        );
    }
}
