/*
 * One line of dialogue: portrait, speaker key, text and an optional callback run after the line
 * has been shown. Conversation reads the shown and onExitRan flags to decide its next step, and
 * reset rearms both. A line without a callback counts as having run it already, so it completes as
 * soon as it is shown.
 */
package com.selravik.nksy.hgf.ui.dialogue;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Timer;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.Dialogues;
import com.selravik.nksy.hgf.model.PortraitHelper;

public class DialogueLine {
    public TextureRegion textureRegion = null;
    public String speaker = "";
    public String text = "";
    public Runnable onExit = null;
    public boolean onExitRan;

    protected boolean shown;

    public static DialogueLine build(String speaker, Dialogues bundleKey) {
        return buildTR(PortraitHelper.get().get(speaker), speaker,
                Assets.dialogues().get(bundleKey.key), null);
    }

    public static DialogueLine buildTR(String text) {
        return buildTR(null, null, text, null);
    }

    public static DialogueLine buildTR(TextureRegion t, String speaker, String text, Runnable onExit) {
        return new DialogueLine(t, speaker, text, onExit);
    }

    public static DialogueLine build(Texture t, String speaker, String text, Runnable onExit) {
        return new DialogueLine((t != null ? new TextureRegion(t) : null), speaker, text, onExit);
    }

    public DialogueLine(TextureRegion t, String speaker, String text,
                        Runnable onExit) {
        this.textureRegion = t;
        this.speaker = speaker;
        this.text = text;
        this.onExit = onExit;
        reset();
    }

    protected void performEnd() {
        if (onExitRan)
            return;
        // The callback runs on libGDX's Timer about 0.1 seconds later, but the flag is set at
        // once, so a second call before it fires cannot schedule it twice.
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                onExit.run();
            }
        }, .1f);
        onExitRan = true;
    }

    public boolean isComplete() {
        return shown && onExitRan;
    }

    public void showOnView(DialogueView view) {
        view.setText(text);
        view.setSpeaker(speaker);
        view.setSpritePortrait(textureRegion);
        // Clears any question buttons left from a previous line; Question overrides this method
        // and sets its options after calling super.
        view.setDialogueOptions(null, null, null);
    }

    public void reset() {
        shown = false;
        onExitRan = (onExit == null);
    }
}
