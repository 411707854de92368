/*
 * Sets up a gardener NPC at a given map point from its own sprite sheet. Its dialogue is two
 * lines: a greeting with its portrait and name, then a follow-up with null portrait and speaker.
 */
package com.selravik.nksy.hgf.entity.npc.characters;

import com.badlogic.gdx.math.Vector2;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.ui.dialogue.DialogueLine;

import java.util.Arrays;
import java.util.List;

public class Gardener extends CharacterView {
    public Gardener(float x, float y) {
        super("GARDENER", new Vector2(x, y), Assets.getTexture("images/sheets/gardener.png"));
    }

    @Override
    public List<DialogueLine> getDialogue() {
        return Arrays.asList(
                new DialogueLine(this.portrait, this.getName(),
                        "Isn't nature just wonderful? I love being out here.", null
                ),
                new DialogueLine(null, null,
                        "I hear you can see the fish. You must have a good eye...", null
                )
        );
    }
}
