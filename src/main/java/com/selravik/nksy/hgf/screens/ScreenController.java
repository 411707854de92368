package com.selravik.nksy.hgf.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.Main;

import java.util.HashMap;
import java.util.Map;

/**
 * Controls which screen the player is on. Renders the game's logic according to the current screen.
 */

public class ScreenController {

    private static ScreenController instance;

    /**
     * Lazily created singleton. The first call builds every screen and loads the fade texture, so
     * Assets must already be usable.
     */
    public static ScreenController get() {
        if (instance == null) {
            instance = new ScreenController();
        }
        return instance;
    }

    // Parameters for fades
    public static final float FADE_DURATION = 0.6f;

    //Controls
    private AbstractScreen current;
    private AbstractScreen next;
    private final Map<String, AbstractScreen> screens;

    // Data for screen transitions
    private final Color transitionColor;
    private float fadeBlackStart, fadeClearStart; // time when a fade-to-black and fade-to-clear start
    private float transitionDuration; // transition half-time
    private Runnable inbetween; // called post fade-to-black

    // Constants for the various screens
    public static final String GAME = "GAME";
    public static final String TITLE = "TITLE";
    public static final String GAMEINTRO = "GAMEINTRO";
    public static final String CHARACTER_SELECT = "CHARACTER_SELECT";
    public static final String CREDITS = "CREDITS";
    public static final String SAVESCREEN = "SAVESCREEN";
    public static final String LOADSCREEN = "LOADSCREEN";
    public static final String SPLASH = "SPLASH";
    public static final String SETTINGS = "SETTINGS";

    // Constants for the various fade states
    private static final String FADE_CLEAR = "FADE_CLEAR";
    private static final String FADE_BLACK = "FADE_BLACK";
    private static final String NEUTRAL = "NEUTRAL";
    private static final String FIRST = "FIRST"; // To split the difference during the startup phase

    private String state; // current state of screen
    private static Texture blank; // for fade transitions

    // Initialize screens
    private ScreenController() {
        blank = Assets.getTexture("images/blank.png");

        // Only these six keys map to screens. Every screen stays alive until dispose.
        screens = new HashMap<String, AbstractScreen>();
        screens.put(GAME, new GameScreen());
        screens.put(TITLE, new TitleScreen());
        screens.put(CREDITS, new CreditsScreen());
        screens.put(SAVESCREEN, new SaveScreen());
        screens.put(LOADSCREEN, new LoadScreen());
        screens.put(GAMEINTRO, new GameIntroScreen());

        this.transitionColor = new Color();
        this.state = FIRST;
    }

    // Queues a transition. Can only queue if not transitioning already
    public void transitionTo(String nextScreen, float duration, Runnable inbetween) {
        // A new target is taken only from NEUTRAL or FIRST. While a fade runs, the target screen,
        // its callback and its duration are not changed.
        if (NEUTRAL.equals(state) || FIRST.equals(state)) {
            this.inbetween = inbetween;
            this.transitionDuration = duration;
            next = screens.get(nextScreen);

            // Set the fade-to-black start and fade out durations.
            fadeBlackStart = Main.getTime() - (FIRST.equals(state) ? duration : 0f);
            fadeClearStart = Main.getTime() + (FIRST.equals(state) ? 0f : duration);

            // An empty adapter swallows all input during the fade. The target screen's multiplexer
            // replaces it once the fade-to-clear ends.
            Gdx.input.setInputProcessor(new InputAdapter());
            state = FADE_BLACK;
        }
    }


    // Transition with default transition duration
    public void transitionTo(String nextScreen) {
        transitionTo(nextScreen, FADE_DURATION, null);
    }

    // Update the logic
    public void update() {
        if (current != null)
            current.update();

        transition();
    }

     // Update the transitions. When the fade out time is up, swap out the next screen for the
     // the current screen. When the fade in time is up, reset the screen states and let the
     // input take over.
    private void transition() {
        // At the swap, the old screen's onExit runs, then the new screen's onEnter, then
        // inbetween. Both state checks sit in one call, but fade-to-clear cannot end here because
        // it is measured from fadeClearStart.
        if (FADE_BLACK.equals(state) && Main.getTime() - fadeBlackStart >= transitionDuration) {
            // Do not do anything for the first screen.
            if (current != null)
                current.onExit();
            current = next;
            current.onEnter();

            state = FADE_CLEAR;
            if (inbetween != null)
                inbetween.run();
        }
        if (FADE_CLEAR.equals(state) && Main.getTime() - fadeClearStart >= transitionDuration) {
            state = NEUTRAL;
            // getInputMultiplexer is called on every arrival. Most screens return a fresh
            // multiplexer, while GameScreen reuses its own.
            Gdx.input.setInputProcessor(current.getInputMultiplexer());
        }
    }

    // Render out the appropriate screen and the fades
    public void render(Batch batch) {
        // Clears to opaque black every frame, so any area a screen leaves undrawn shows black.
        Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.begin();
        if (current != null) {
            current.render(batch);
            // Ending and restarting flushes the screen's draws, so the fade overlay lands on top
            // of them.
            batch.end();
            batch.begin();
        }

        drawTransition(batch);
        batch.end();
    }

    // Render out transition fades
    private void drawTransition(Batch batch) {
        if (FADE_BLACK.equals(state) || FADE_CLEAR.equals(state)) {
            if (FADE_BLACK.equals(state)) {
                // Clamping keeps the ratio in 0..1 when a frame overshoots. With duration 0.6, 0.3
                // s into fade-to-black the overlay is 50% black.
                transitionColor.set(Color.CLEAR).lerp(Color.BLACK, MathUtils.clamp(
                        (Main.getTime() - fadeBlackStart) / transitionDuration, 0f, 1f));
            } else {
                transitionColor.set(Color.BLACK).lerp(Color.CLEAR, MathUtils.clamp(
                        (Main.getTime() - fadeClearStart) / transitionDuration, 0f, 1f));
            }

            batch.setColor(transitionColor);
            // Draws a fixed 1000 x 1000 quad at the origin under whatever projection the screen
            // left set. The color is then reset to white so later draws are not tinted.
            batch.draw(blank, 0f, 0f, 1000f, 1000f);
            batch.setColor(Color.WHITE);
        }
    }

    // Housekeeping when the game is exited
    public void dispose() {
        for (String screen : screens.keySet()) {
            screens.get(screen).dispose();
        }
    }

    public boolean isTransitioning() {
        // Also true in FIRST, before the first transitionTo.
        return !NEUTRAL.equals(this.state);
    }

}
