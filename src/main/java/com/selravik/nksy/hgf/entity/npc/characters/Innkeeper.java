/*
 * Sets up an innkeeper NPC that greets the player and offers a stay for 200 currency. Accepting
 * pays and restores energy through EnergyController when the player can afford it. Declining plays
 * a farewell line.
 */
package com.selravik.nksy.hgf.entity.npc.characters;

import com.badlogic.gdx.math.Vector2;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.entity.EnergyController;
import com.selravik.nksy.hgf.model.saveable.PlayerProfile;
import com.selravik.nksy.hgf.ui.dialogue.Conversation;
import com.selravik.nksy.hgf.ui.dialogue.DialogueLine;
import com.selravik.nksy.hgf.ui.dialogue.Question;
import com.selravik.nksy.hgf.ui.dialogue.QuestionOption;

import java.util.Arrays;
import java.util.List;

public class Innkeeper extends CharacterView {
    public Innkeeper(float x, float y) {
        super("INNKEEPER", new Vector2(x, y), Assets.getTexture("images/sheets/innkeeper.png"));
    }

    @Override
    public List<DialogueLine> getDialogue() {
        // The reply text reads the balance when this list is built. The runnable reads it again
        // before charging, so only that second check decides whether the stay happens.
        return Arrays.asList(
                new DialogueLine(this.portrait, this.getName(),
                        "Welcome to the SelraVik inn", null
                ),
                new Question(null, "Stay and regain your energy for 200G?",
                        new QuestionOption( "Yes", new Conversation(
                                new DialogueLine(null, null,
                                        PlayerProfile.getCurrency() >= 200L ?
                                                "Enjoy your stay!" : "Sorry, you do not have enough to stay.",
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                // With 250 the check passes, the balance drops to 50
                                                // and rest runs. With 150 nothing changes and the
                                                // reply reads as a refusal.
                                                if (PlayerProfile.getCurrency() >= 200L) {
                                                    PlayerProfile.adjustCurrency(-200L);
                                                    EnergyController.get().rest(true);
                                                }
                                            }
                                        }))
                        ),
                        new QuestionOption("No", new Conversation(
                                new DialogueLine(null, null, "Very well. Until next time!", null)
                        )
                ), "Never mind.")
        );
    }
}
