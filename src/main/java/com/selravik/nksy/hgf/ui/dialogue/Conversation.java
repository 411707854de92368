/*
 * Steps through a copied list of dialogue lines one tap at a time, driving a DialogueView. Each
 * processInput call does one of three things: it shows the current line and starts the view's
 * transition, it fires the line's exit callback, or, once the line is complete, it advances and
 * handles the next line in the same call. The view calls setShown when its transition ends.
 */
package com.selravik.nksy.hgf.ui.dialogue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class Conversation {
    private final List<DialogueLine> dialogueLines;
    private int currentIndex;
    private boolean forceComplete;

    public static Conversation build(DialogueLine dialogueLine) {
        return build(Arrays.asList(dialogueLine));
    }

    public static Conversation build(List<DialogueLine> dialogueLines) {
        return new Conversation(dialogueLines);
    }

    public Conversation(DialogueLine dialogueLine) {
        this(Arrays.asList(dialogueLine));
    }

    public Conversation(Collection<DialogueLine> dialogueLines) {
        this.dialogueLines = new ArrayList<DialogueLine>(dialogueLines);
        currentIndex = 0;
    }

    public void reset() {
        currentIndex = 0;
        for (int i = 0; i < dialogueLines.size(); i++)
            dialogueLines.get(i).reset();
    }

    public boolean isComplete() {
        // Complete only when the index sits on the last line and that line reports complete; a
        // Question never does, so a conversation ending on one stays open.
        return currentIndex == dialogueLines.size() - 1
                && dialogueLines.get(currentIndex).isComplete();
    }

    /*
     * Returns false if the conversation is already complete, true otherwise.
     */
    public boolean processInput(DialogueView view) {

        if (isComplete())
            return false;

        final DialogueLine currentLine = dialogueLines.get(currentIndex);

        if (currentLine.shown && !currentLine.onExitRan) {
            currentLine.performEnd();

        } else if (!currentLine.shown) {
            currentLine.showOnView(view);
            view.transition();

        } else if (currentLine.isComplete()) {
            currentIndex++;
            return processInput(view);
        }

        return true;
    }

    public void setShown() {
        dialogueLines.get(currentIndex).shown = true;
    }
}
