/*
 * Sets up a merchant NPC whose dialogue greets the player and then asks whether they want to sell
 * or buy. Each answer plays one line whose runnable asks the HUD to show a trading window. Sell
 * opens the general inventory and Buy opens the shop item list.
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

public class Merchant extends CharacterView {

    public Merchant(float x, float y) {
        super("MERCHANT", new Vector2(x, y), Assets.getTexture("images/sheets/merchant.png"));
    }

    @Override
    public List<DialogueLine> getDialogue() {
        // The question has two options and no decline choice, so each path ends by showing an
        // overlay.
        return Arrays.asList(
                new DialogueLine(this.portrait, this.getName(),
                        "Hope the fishing is going well!", null
                ),
                new Question(null, "What would you like to do today?",
                        new QuestionOption("Sell",
                                new Conversation(
                                        new DialogueLine(null, null, "What've you got?", new Runnable() {
                                            @Override
                                            public void run() {
                                                // Shows the full INVENTORY window, not the fish-only
                                                // one the Fishmonger uses, so any carried item can
                                                // be offered.
                                                GameController.getHudController().showToggleOverlay(DialogWindows.INVENTORY);
                                            }
                                        })
                                )
                        ),
                        new QuestionOption("Buy",
                                new Conversation(
                                        new DialogueLine(null, null, "Here's what we've got", new Runnable() {
                                            @Override
                                            public void run() {
                                                // Shows the BUY_ITEMS window listing what the
                                                // merchant sells.
                                                GameController.getHudController().showToggleOverlay(DialogWindows.BUY_ITEMS);
                                            }
                                        })
                                )
                        )
                )
        );
    }
}
