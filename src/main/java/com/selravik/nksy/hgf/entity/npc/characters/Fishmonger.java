/*
 * Sets up a fishmonger NPC whose dialogue greets the player and then asks whether they have
 * anything to sell. Yes plays a line whose runnable opens the fish inventory window. No plays a
 * closing line and opens nothing.
 */
package com.selravik.nksy.hgf.entity.npc.characters;

import com.badlogic.gdx.math.Vector2;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.entity.GameController;
import com.selravik.nksy.hgf.ui.DialogWindows;
import com.selravik.nksy.hgf.ui.dialogue.Conversation;
import com.selravik.nksy.hgf.ui.dialogue.DialogueLine;
import com.selravik.nksy.hgf.ui.dialogue.Question;
import com.selravik.nksy.hgf.ui.dialogue.QuestionOption;

import java.util.Arrays;
import java.util.List;

public class Fishmonger extends CharacterView {

    public Fishmonger(float x, float y){
        super("FISHMONGER", new Vector2(x, y), Assets.getTexture("images/sheets/fishmonger.png"));
    }

    @Override
    public List<DialogueLine> getDialogue() {
        // Lines play in list order. Only the greeting carries the portrait and name; the question
        // and both answer lines pass null for them.
        return Arrays.asList(
                new DialogueLine(this.portrait, this.getName(),
                        "Hello there. Hope the fishing is going well!", null
                ),
                new Question(null, "Have anything to sell?",
                        new QuestionOption("Yes",
                                new Conversation(
                                        new DialogueLine(null, null, "What've you got?", new Runnable() {
                                            @Override
                                            public void run() {
                                                // Opens the FISH_INVENTORY overlay through the HUD,
                                                // so the sale uses a window limited to fish rather
                                                // than the general inventory the Merchant opens.
                                                GameController.getHudController().showToggleOverlay(DialogWindows.FISH_INVENTORY);
                                            }
                                        })
                                )
                        ),
                        new QuestionOption("No",
                                new Conversation(
                                        new DialogueLine(null, null, "That's a shame. Maybe next time", null)
                                )
                        )
                )
        );
    }
}
