/*
 * Reveals a Label's text one character at a time as a scene2d action, playing a sound for each
 * character and pausing longer after punctuation. The first step moves the label's text into goal
 * and blanks the label. Later steps show a growing prefix until the whole text is shown.
 */
package com.selravik.nksy.hgf.ui;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Pool;
import com.selravik.nksy.hgf.Main;

/**
 * 逐字符显示 Label 的文本
 */
public class LetterByLetterAction extends Action {

    public static final float PER_LETTER_DURATION = 0.018f;
    public static final String NOTHING = ""; // 空字符串
    public static final String CLEAR = "[CLEAR]"; // libgdx 中的颜色标识

    /**
     * Pooled instances use the default per-letter duration. Freeing one runs reset, so it captures
     * fresh label text on its next use.
     */
    public static final Pool<LetterByLetterAction> pool = new Pool<LetterByLetterAction>() {
        @Override
        protected LetterByLetterAction newObject() {
            return new LetterByLetterAction();
        }
    };


    private final com.badlogic.gdx.utils.StringBuilder goal;

    @SuppressWarnings("FieldCanBeLocal")
    private float perLetterDuration;

    private float durationElapsed;
    private int lettersShown;

    public LetterByLetterAction() {
        this(PER_LETTER_DURATION);
    }

    public LetterByLetterAction(float perLetterDuration) {
        this.perLetterDuration = perLetterDuration;
        goal = new com.badlogic.gdx.utils.StringBuilder();
    }

    @Override
    public boolean act(float delta) {
        if (!(actor instanceof Label)) {
            return true;
        }

        // An empty goal means the action has not started. If the label text is also empty, nothing
        // is captured and act returns true at once.
        if (goal.length == 0) {
            goal.append(((Label) actor).getText());
            ((Label) actor).setText(NOTHING);
        }


        durationElapsed += delta;
        // Elapsed time is replaced after each reveal rather than reduced, so at most one character
        // appears per act call, however large delta is.
        if (durationElapsed >= perLetterDuration) {
            lettersShown = MathUtils.clamp(lettersShown + 1, 0, goal.length);

            Main.playSfx("sfx/text_sound.wav");


            // The rest of the text stays in the label after the CLEAR colour tag, so the full text
            // is still laid out while only the prefix shows.
            if (lettersShown < goal.length) {
                // 标点后的负值使下一个字符延迟出现
                durationElapsed = perLetterDuration * punctuationMultiplier(
                        goal.charAt(lettersShown - 1),
                        goal.charAt(lettersShown)
                );

                ((Label) actor).setText(
                        goal.substring(0, lettersShown)
                                + CLEAR
                                + goal.substring(lettersShown, goal.length)
                );


            } else {
                ((Label) actor).setText(goal);
            }
        }
        return lettersShown == goal.length();
    }

    @Override
    public void reset() {
        super.reset();

        lettersShown = 0;
        durationElapsed = 0;
        goal.setLength(0);
    }

    /**
     * Sets the count to the full length and runs one step with a whole per-letter delta. The clamp
     * in act then holds the count at goal's length.
     */
    public void revealText() {
        lettersShown = goal.length;
        act(perLetterDuration);
    }

    /**
     * With the default 0.018 s, a multiplier of 0 resets elapsed to 0, so the next character comes
     * 0.018 s later. After ", " it is -8, giving 9 × 0.018 = 0.162 s. After '.', '?' or '!' before
     * a space or '.', -16 gives 0.306 s.
     */
    private int punctuationMultiplier(char a, char b) {
        if (b == ' ' || b == '.') {

            switch (a) {
                case ',':
                    return -8;
                case '.':
                case '?':
                case '!':
                    return -16;
            }

        }


        return 0;
    }
}
