/*
 * Sets up an old man NPC at a given map point from its own sprite sheet. Its only dialogue is one
 * portrait line containing only an ellipsis.
 */
package com.selravik.nksy.hgf.entity.npc.characters;

import com.badlogic.gdx.math.Vector2;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.ui.dialogue.DialogueLine;

import java.util.Arrays;
import java.util.List;

public class Oldman extends CharacterView {

    public Oldman(float x, float y){
        super("OLDMAN", new Vector2(x, y), Assets.getTexture("images/sheets/oldman.png"));
    }

    @Override
    public List<DialogueLine> getDialogue() {
        return Arrays.asList(
                new DialogueLine(this.portrait, this.getName(),
                        "...", null
                )
        );
    }
}
