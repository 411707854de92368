/*
 * Sets up a wizard NPC whose single portrait line invites the player to review their catch. The
 * line's runnable shows the fish encyclopaedia window.
 */
package com.selravik.nksy.hgf.entity.npc.characters;

import com.badlogic.gdx.math.Vector2;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.entity.GameController;
import com.selravik.nksy.hgf.ui.DialogWindows;
import com.selravik.nksy.hgf.ui.dialogue.DialogueLine;

import java.util.Arrays;
import java.util.List;

public class Wizard extends CharacterView {

    public Wizard(float x, float y){
        super("WIZARD", new Vector2(x, y), Assets.getTexture("images/sheets/wizard.png"));
    }

    @Override
    public List<DialogueLine> getDialogue() {
        return Arrays.asList(

                new DialogueLine(this.portrait, this.getName(),
                        "A fish a day keeps the shark at bay. Let's have a look at all the fish you caught!",
                        new Runnable() {
                            @Override
                            public void run() {
                                // Asks the HUD to show the FISH_ENCYCLOPAEDIA overlay. It is the
                                // only action tied to this NPC's dialogue.
                                GameController.getHudController().showToggleOverlay(DialogWindows.FISH_ENCYCLOPAEDIA);
                            }
                        }
                )

        );
    }
}
