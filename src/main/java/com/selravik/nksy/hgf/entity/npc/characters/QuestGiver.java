/*
 * Sets up a quest-giver NPC whose single portrait line asks the player to come back later. That
 * line's runnable asks the HUD to show the quest window.
 */
package com.selravik.nksy.hgf.entity.npc.characters;

import com.badlogic.gdx.math.Vector2;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.entity.GameController;
import com.selravik.nksy.hgf.ui.DialogWindows;
import com.selravik.nksy.hgf.ui.dialogue.DialogueLine;

import java.util.Arrays;
import java.util.List;

public class QuestGiver extends CharacterView {

    public QuestGiver(float x, float y) {
        super("QUEST_GIVER", new Vector2(x, y), Assets.getTexture("images/sheets/questgiver.png"));
    }

    @Override
    public List<DialogueLine> getDialogue() {
        return Arrays.asList(
                new DialogueLine(portrait, getName(),
                        "Please come again later. The quest system is being improved!",
                        new Runnable() {
                            @Override
                            public void run() {
                                // The runnable passed with the line shows the QUEST overlay,
                                // whatever the line's text says.
                                GameController.getHudController().showToggleOverlay(DialogWindows.QUEST);
                            }
                        }
                )
        );
    }
}
