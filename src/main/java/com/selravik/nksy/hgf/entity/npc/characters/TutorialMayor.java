/*
 * Runs the tutorial mayor at a fixed spot. The first click plays the intro, then chains into the
 * quest-accept lines, which accept MAYOR_1 when they end. Later clicks branch on quest state:
 * completion lines that finish the quest, a replay of those lines once it is finished, or the
 * instructions while it is in progress. The head icon shows an exclamation until the quest is
 * completed.
 */
package com.selravik.nksy.hgf.entity.npc.characters;

import com.badlogic.gdx.math.Vector2;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.DialogueController;
import com.selravik.nksy.hgf.entity.GameController;
import com.selravik.nksy.hgf.model.PortraitHelper;
import com.selravik.nksy.hgf.model.quest.Quest;
import com.selravik.nksy.hgf.model.quest.QuestData;
import com.selravik.nksy.hgf.model.saveable.QuestProgress;
import com.selravik.nksy.hgf.ui.dialogue.Conversation;
import com.selravik.nksy.hgf.ui.dialogue.DialogueLine;

import java.util.List;

public class TutorialMayor extends CharacterView {

    /**
     * Kept only in memory, so a newly built TutorialMayor starts again at the intro.
     */
    private boolean spokenTo;
    private Quest tutorialQuest;

    public TutorialMayor() {
        super("MAYOR", new Vector2(10, 38), Assets.getTexture("images/sheets/mayor.png"));
        spokenTo = false;
        // The quest is looked up once here and reused by onClick and getEmotionString.
        tutorialQuest = QuestData.get().get("MAYOR_1");
    }

    @Override
    public boolean onClick(Vector2 playerPosition) {
        DialogueController.setNpc("MAYOR");

        faceDestination(playerPosition);

        if (spokenTo) {
            // The quest conditions are met but completion is not yet recorded.
            if (tutorialQuest.completable() && !QuestProgress.get().isCompleted("MAYOR_1")) {
                List<DialogueLine> tutorialCompletedConversation =
                        DialogueController.getDialogueLines(Assets.quests().get("MAYOR_1_COMPLETE"));

                // Hooking the last line completes the quest only after the whole conversation
                // plays, not on the click. It replaces any onExit that line had, and an empty list
                // would fail on get(-1).
                tutorialCompletedConversation.get(tutorialCompletedConversation.size() - 1).onExit = new Runnable() {
                    @Override
                    public void run() {
                        QuestData.get().complete(tutorialQuest);
                    }
                };
                GameController.getHudController().triggerConversation(
                        Conversation.build(tutorialCompletedConversation)
                );
            } else if (QuestProgress.get().isCompleted("MAYOR_1")) {
                List<DialogueLine> tutorialCompletedConversation =
                        DialogueController.getDialogueLines(Assets.quests().get("MAYOR_1_COMPLETE"));
                GameController.getHudController().triggerConversation(
                        Conversation.build(tutorialCompletedConversation)
                );
            } else {
                // tutorial started but not ready to end
                List<DialogueLine> instructions =
                        DialogueController.getDialogueLines(Assets.dialogues().get("MAYOR.INSTRUCTIONS"));
                GameController.getHudController().triggerConversation(
                        Conversation.build(instructions)
                );

            }


        } else {
            // tutorial start
            spokenTo = true;

            // spokenTo is set before any conversation opens, so a second click during the intro
            // already takes the spokenTo branch.
            List<DialogueLine> beginQuest =
                    DialogueController.getDialogueLines(Assets.quests().get("MAYOR_1_ACCEPT"));
            // The first accept line gets the MAYOR portrait from PortraitHelper.
            beginQuest.get(0).textureRegion = PortraitHelper.get().get("MAYOR");
            // The quest is accepted only when the accept lines end.
            beginQuest.get(beginQuest.size() - 1).onExit = new Runnable() {
                @Override
                public void run() {
                    QuestData.get().accept(tutorialQuest);
                }
            };

            List<DialogueLine> firstDialogue =
                    DialogueController.getDialogueLines(Assets.dialogues().get("TUTORIAL.FIRST"));
            // Chains the dialogues: when the last TUTORIAL.FIRST line ends, the accept
            // conversation opens, giving the order intro, then accept lines, then quest accepted.
            firstDialogue.get(firstDialogue.size() - 1).onExit = new Runnable() {
                @Override
                public void run() {
                    GameController.getHudController().triggerConversation(
                            Conversation.build(beginQuest)
                    );
                }
            };

            GameController.getHudController().triggerConversation(
                    Conversation.build(firstDialogue)
            );
        }

        return true;
    }

    @Override
    protected String getEmotionString() {
        // Replaces CharacterView's priority checks entirely; only the tutorial quest's completion
        // matters.
        return tutorialQuest.isCompleted() ?
                "images/emotion/ellipses.png" : "images/emotion/exclamation.png";
    }
}
