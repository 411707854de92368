/*
 * Builds the lists of DialogueLine objects that the dialogue UI plays when the player talks to a
 * character, using text looked up by character name and Dialogues key. speakWith always adds a
 * greeting, then picks one branch: a first meeting, a work menu, rambling, or a quest step. The
 * helpers split each text on the "<next>" token into one line per segment and attach a callback
 * only to the last segment. The static npc field is shared state: speakWith, speakSimple and
 * setNpc write it, and getLine, the portrait lookup and the quest callbacks read it, so it must be
 * set before any helper runs.
 */
package com.selravik.nksy.hgf;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Timer;
import com.selravik.nksy.hgf.entity.GameController;
import com.selravik.nksy.hgf.model.NPCDataFactory;
import com.selravik.nksy.hgf.model.PortraitHelper;
import com.selravik.nksy.hgf.model.quest.Quest;
import com.selravik.nksy.hgf.model.quest.QuestData;
import com.selravik.nksy.hgf.model.saveable.NPCDatesController;
import com.selravik.nksy.hgf.model.saveable.PlayerProfile;
import com.selravik.nksy.hgf.screens.GameScreen;
import com.selravik.nksy.hgf.ui.DialogWindows;
import com.selravik.nksy.hgf.ui.dialogue.Conversation;
import com.selravik.nksy.hgf.ui.dialogue.DialogueLine;
import com.selravik.nksy.hgf.ui.dialogue.Question;
import com.selravik.nksy.hgf.ui.dialogue.QuestionOption;

import java.util.ArrayList;
import java.util.List;

public class DialogueController {


    private static final String KEY_TPL = "%s.%s";
    private static final String NOT_FOUND = "???";
    /**
     * Current character name read by every helper; getLine and getDialogueLines give results for
     * whichever character was set last.
     */
    private static String npc;

    public static void setNpc(String npc) {
        DialogueController.npc = npc;
    }

    /**
     * Checks run in a fixed order: a first meeting beats work, work beats the daily block, and
     * only then is a quest tried. For example, a known character who is not working, not blocked
     * today, relaxing and with an open quest gets the greeting and then the quest lines.
     */
    public static List<DialogueLine> speakWith(String npc) {
        // Set before addGreeting, because the helpers read the static field rather than their npc
        // parameter.
        DialogueController.npc = npc;
        List<DialogueLine> lines = new ArrayList<>();
        addGreeting(npc, lines);

        if(NPCDatesController.get().neverSpokenToBefore(npc)) {
            addFirst(lines);
            // Recording the block here means a later talk the same day, when the character is not
            // working, falls to rambling instead of a quest.
            NPCDatesController.get().recordBlockingToday(npc);
        } else if(NPCDataFactory.get().isWorking(npc)) {
            addInteraction(npc, lines);
        } else if (NPCDatesController.get().spokenBlockingToToday(npc)) {
            addRambling(npc, lines);
        } else {
            Quest quest = QuestData.get().nextIncompleteQuestFor(npc);
            if(quest != null && NPCDataFactory.get().isRelaxing(npc)) {
                addQuest(lines, quest);
            } else {
                addRambling(npc, lines);
            }
        }
        return lines;
    }

    /**
     * Uses the npc already stored by speakWith; speakSimple stores the same value again.
     */
    private static void addFirst(List<DialogueLine> lines) {
        lines.addAll(speakSimple(npc, Dialogues.FIRST));
    }

    public static String getLine(Dialogues key) {
        return Assets.getDialogue(npc, key);
    }


    /**
     * Also overwrites the shared npc, so later getLine calls in the same flow use this character.
     */
    public static List<DialogueLine> speakSimple(String npc, Dialogues key) {
        DialogueController.npc = npc;
        List<DialogueLine> lines = new ArrayList<>();
        addDialogueLine(lines, key, null);
        return lines;
    }

    /**
     * Splits arbitrary text with the current npc's portrait and name, without changing npc.
     */
    public static List<DialogueLine> getDialogueLines(String line) {
        List<DialogueLine> lines = new ArrayList<>();
        addDialogueLine(lines, line, null);
        return lines;
    }

    /**
     * quest.requirements must hold at least one entry, because its first entry is formatted into
     * the text. A quest not yet in progress gets the help request and the requirement line here,
     * then falls through to the offer branch below.
     */
    private static void addQuest(List<DialogueLine> lines, final Quest quest) {
        if(!quest.isInProgress()) {
            addDialogueLine(lines, Dialogues.REQUEST_HELP, null);
            lines.add(DialogueLine.buildTR(null, null,
                    Assets.i18n().format("I_WOULD_NEED", quest.requirements.get(0).toString()),
                    null));
        }

        if (quest.isInProgress()) {
            if(quest.completable()) {
                // The yes branch is a happy line, the quest's completion text, then a closing line
                // that carries the completion callback.
                List<DialogueLine> yes = getDialogueLines(getLine(Dialogues.HAPPY));
                yes.addAll(questCompleteLines(quest));
                yes.add(DialogueLine.buildTR(null, null, getLine(Dialogues.COMPLETE_QUEST), new Runnable() {
                    @Override
                    public void run() {
                        QuestData.get().complete(quest);
                        // npc is read when the Runnable runs, not when it is built, so it names
                        // whichever character is current at that moment.
                        NPCDatesController.get().recordBlockingToday(npc);
                    }
                }));
                lines.add(DialogueLine.buildTR(null, null,
                        Assets.i18n().format("CHECK_TASK", quest.requirements.get(0).toString()),
                        null));
                addQuestion(lines, Dialogues.CHECK_HELP,
                        QuestionOption.build(Assets.i18n().get("YES"),
                                Conversation.build(yes)),
                        QuestionOption.build(Assets.i18n().get("NO"),
                                Conversation.build(
                                        DialogueLine.buildTR(getLine(Dialogues.SAD)))));
            } else {
                // Not completable yet: the task is restated and the character asks the player to
                // come back, with no question.
                lines.add(DialogueLine.buildTR(null, null,
                        Assets.i18n().format("CHECK_TASK", quest.requirements.get(0).toString()),
                        null));
                addDialogueLine(lines, Dialogues.COME_BACK, null);
            }
        } else if (quest.isAvailable() && !NPCDatesController.get().spokenBlockingToToday(npc)) {
            List<DialogueLine> yes = questAcceptLines(quest);
            yes.add(DialogueLine.buildTR(null, null, getLine(Dialogues.ANTICIPATE), new Runnable() {
                @Override
                public void run() {
                    // Acceptance is tied to the last line of the yes branch, after the quest's
                    // accept text.
                    QuestData.get().accept(quest);
                }
            }));
            addQuestion(lines, Dialogues.OFFER_QUEST,
                    QuestionOption.build(Assets.i18n().get("YES"),
                            Conversation.build(yes)),
                    QuestionOption.build(Assets.i18n().get("NO"),
                            Conversation.build(
                                    DialogueLine.buildTR(getLine(Dialogues.SAD)))));

        }
    }

    private static List<DialogueLine> questAcceptLines(Quest quest) {
        // The text key is the quest key plus "_ACCEPT"; a quest keyed X reads X_ACCEPT.
        return getDialogueLines(Assets.quests().get(quest.key + "_ACCEPT"));
    }

    private static List<DialogueLine> questCompleteLines(Quest quest) {
        return getDialogueLines(Assets.quests().get(quest.key + "_COMPLETE"));
    }

    private static void addRambling(String npc, List<DialogueLine> lines) {
        // Text comes from getLine, which reads the shared npc field.
        addDialogueLine(lines, Dialogues.RAMBLING, null);
    }

    private static void addGreeting(String npc, List<DialogueLine> lines) {
        addDialogueLine(lines, Dialogues.GREETING, null);
    }

    /**
     * Builds a two-option menu for the character types listed below. For any other type both
     * options stay null, and the INTERACT text is shown as plain lines.
     */
    private static void addInteraction(String npc, List<DialogueLine> lines) {
        QuestionOption optionOne = null;
        QuestionOption optionTwo = null;
        // Enum valueOf throws IllegalArgumentException when npc is not the exact name of a
        // Character constant.
        switch (com.selravik.nksy.hgf.model.Character.valueOf(npc)) {
            case FISHMONGER:
                optionOne = option(Dialogues.OPTION_1, Dialogues.INTERACT_1, new Runnable() {
                    @Override
                    public void run() {
                        GameController.getHudController().showToggleOverlay(DialogWindows.SELL_FISH);
                    }
                });
                // An option with a null Runnable only shows its reply line.
                optionTwo = option(Dialogues.OPTION_2, Dialogues.INTERACT_2, null);
                break;
            case MERCHANT:
                optionOne = option(Dialogues.OPTION_1, Dialogues.INTERACT_1, new Runnable() {
                    @Override
                    public void run() {
                        GameController.getHudController().showToggleOverlay(DialogWindows.SELL_ITEMS);
                    }
                });
                optionTwo = option(Dialogues.OPTION_2, Dialogues.INTERACT_2, new Runnable() {
                    @Override
                    public void run() {
                        GameController.getHudController().showToggleOverlay(DialogWindows.BUY_ITEMS);
                    }
                });
                break;
            case INNKEEPER:
                optionOne = option(Dialogues.OPTION_1, Dialogues.INTERACT_1, new Runnable() {
                    @Override
                    public void run() {
                        // Resting costs 200 currency, and with less nothing happens. With 250 the
                        // player pays, is left with 50, and rests.
                        if(PlayerProfile.getCurrency() >= 200) {
                            PlayerProfile.adjustCurrency(-200);
                            GameScreen.transitionAndRest();
                            // libGDX Timer fires the farewell conversation 3 seconds after the
                            // rest transition starts.
                            Timer.schedule(new Timer.Task() {
                                @Override
                                public void run() {
                                    // npc is read when the timer fires, so the farewell uses the
                                    // character current at that time.
                                    GameController.getHudController().triggerConversation(
                                            Conversation.build(speakSimple(npc, Dialogues.FAREWELL)));
                                }
                            }, 3.0f);
                        }
                    }
                });
                optionTwo = option(Dialogues.OPTION_2, Dialogues.INTERACT_2, null);
                break;
            case BLACKSMITH:
                optionOne = option(Dialogues.OPTION_1, Dialogues.INTERACT_1, new Runnable() {
                    @Override
                    public void run() {
                        GameController.getHudController().showToggleOverlay(DialogWindows.UPGRADE_ROD);
                    }
                });
                optionTwo = option(Dialogues.OPTION_2, Dialogues.INTERACT_2, null);
                break;
        }

        if (optionOne != null && optionTwo != null) {
            addQuestion(lines, Dialogues.INTERACT, optionOne, optionTwo);
        } else {
            addDialogueLine(lines, Dialogues.INTERACT, null);
        }
    }

    /**
     * The label comes from key, and the answer is a one-line Conversation of lineKey's text
     * carrying the optional Runnable. This text is not split on the token.
     */
    private static QuestionOption option(Dialogues key, Dialogues lineKey, Runnable nextFunction) {
        return QuestionOption.build(getLine(key),
                new Conversation(new DialogueLine(null, null,
                        getLine(lineKey), nextFunction)));
    }

    private static void addDialogueLine(List<DialogueLine> lines, Dialogues key, Runnable next) {
        addDialogueLine(lines, getLine(key), next);
    }

    /**
     * Example: "Hi<next>Bye" yields two lines, and only "Bye" carries endFunction. Text without
     * the token yields one line. String.split drops trailing empty pieces, so "Hi<next>" yields
     * only "Hi".
     */
    private static void addDialogueLine(List<DialogueLine> lines, String text, Runnable endFunction) {
        String[] split = text.split(SPLIT_TOKEN);
        for (int i = 0; i < split.length; i++) {
            lines.add(DialogueLine.buildTR(PortraitHelper.get().get(npc), npc, split[i],
                    i == split.length - 1 ? endFunction : null));
        }
    }

    /**
     * String.split treats this as a regular expression; it contains no metacharacters, so it
     * matches literally.
     */
    private static final String SPLIT_TOKEN = "<next>";
    /**
     * Like addDialogueLine, but the last segment becomes a Question with the two options and the
     * CANCEL label, while earlier segments stay plain lines.
     */
    private static void addQuestion(List<DialogueLine> lines, Dialogues key,
                                    QuestionOption yes, QuestionOption no) {

        String[] split = getLine(key).split(SPLIT_TOKEN);
        for (int i = 0; i < split.length; i++) {
            if(i == split.length - 1) {
                lines.add(Question.build(PortraitHelper.get().get(npc), split[i], yes, no, getLine(Dialogues.CANCEL)));
            } else {
                lines.add(DialogueLine.buildTR(PortraitHelper.get().get(npc), npc, split[i], null));
            }
        }
    }

    /**
     * Same splitting as addDialogueLine, but it uses the caller's portrait and name and leaves the
     * shared npc untouched.
     */
    public static List<DialogueLine> formDialogueLines(TextureRegion portrait, String npc, String message,
                                                  Runnable runnable) {
        List<DialogueLine> lines = new ArrayList<>();

        String[] split = message.split(SPLIT_TOKEN);
        for (int i = 0; i < split.length; i++) {
            lines.add(DialogueLine.buildTR(portrait, npc, split[i], i == split.length - 1 ? runnable : null));
        }
        return lines;
    }
}
