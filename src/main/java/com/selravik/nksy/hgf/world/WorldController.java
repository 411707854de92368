/*
 * Keeps track of the current world and swaps worlds behind a fade to black and back. update first
 * asks the current world for a next location and starts a transition when it returns one. It then
 * advances a three-state machine, NEUTRAL, FADE_BLACK and FADE_CLEAR, and render draws the
 * matching overlay. Most worlds are static fields built once, while getWorld fetches the town and
 * the winter route from TownFactory so that the unlocked variant is used.
 */
package com.selravik.nksy.hgf.world;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.Main;
import com.selravik.nksy.hgf.entity.FishingController;
import com.selravik.nksy.hgf.entity.PlayerController;
import com.selravik.nksy.hgf.world.interior.BlacksmithInterior;
import com.selravik.nksy.hgf.world.interior.Innside;
import com.selravik.nksy.hgf.world.interior.ShopInterior;

public class WorldController {
    private static final float FADE_DURATION = 0.3f;
    private static final String NEUTRAL = "NEUTRAL";
    private static final String FADE_BLACK = "FADE_BLACK";
    private static final String FADE_CLEAR = "FADE_CLEAR";
    private static HgfWorld currentWorld;
    /**
     * These worlds are built when the class loads; Town and RouteToWinter are not among them.
     */
    public static RouteToBeach routeToBeach = new RouteToBeach();
    public static RouteToPond routeToPond = new RouteToPond();
    public static Beach beach = new Beach();
    public static Winter winter = new Winter();
    public static Innside innside = new Innside();
    public static Pond pond = new Pond();
    public static StartingPond startingPond = new StartingPond();
    public static ShopInterior shopInterior = new ShopInterior();
    public static BlacksmithInterior blacksmithInterior = new BlacksmithInterior();
    private static WorldController instance;
    /**
     * Game times from Main.getTime() at which the darkening ramp and the clearing ramp begin.
     */
    private float fadeInStart;
    private float fadeOutStart;
    private HgfWorld nextWorld;
    private boolean initial = true;
    private String state = NEUTRAL;
    private boolean newDay = false;
    private Color tempColor = new Color();
    private Vector2 temp = new Vector2();

    private WorldController() {
        // A new controller starts in the tutorial pond; loadedGame switches this to the inn
        // interior.
        currentWorld = startingPond;
    }

    public static WorldController get() {
        if (instance == null) {
            instance = new WorldController();
        }
        return instance;
    }

    public static void dispose() {
        TownFactory.dispose();
        beach.dispose();
        winter.dispose();
        routeToBeach.dispose();
        routeToPond.dispose();
        innside.dispose();
        shopInterior.dispose();
        blacksmithInterior.dispose();
        startingPond.dispose();
        pond.dispose();
    }

    public void loadedGame() {
        currentWorld = innside;
    }

    public void transitionTo(HgfWorld world) {
        // Requests made during a fade are dropped, so only one transition runs at a time.
        if (!NEUTRAL.equals(state)) {
            return;
        }
        nextWorld = world;
        // Called at time 10: the screen stays clear until 10.3 and is black by 10.6. The swap
        // happens after 10.6, the screen clears by 10.9, and the state returns to NEUTRAL after
        // 10.9.
        fadeOutStart = Main.getTime() + FADE_DURATION;
        fadeInStart = fadeOutStart + FADE_DURATION;
        state = FADE_BLACK;
    }

    public void newDayTransition() {
        transitionTo(TownFactory.getTown());
        // The flag is set even when transitionTo dropped the request; the world swap clears it.
        newDay = true;
    }

    public HgfWorld getCurrentWorld() {
        return currentWorld;
    }

    public static HgfWorld getWorld(HgfLocation location) {
        switch (location) {
            case TOWN:
                return TownFactory.getTown();
            case BEACH:
                return beach;
            case WINTER:
                return winter;
            case ROUTE_TO_BEACH:
                return routeToBeach;
            case INNSIDE:
                return innside;
            case STARTING_POND:
                return startingPond;
            case ROUTE_TO_POND:
                return routeToPond;
            case POND:
                return pond;
            case BLACKSMITH_INTERIOR:
                return blacksmithInterior;
            case SHOP_INTERIOR:
                return shopInterior;
            case ROUTE_TO_WINTER:
                return TownFactory.getRouteToWinter();
        }
        // Locations without a case, such as DEFAULT or COLLAPSED, give null.
        return null;
    }

    public void update(PlayerController pc, HgfCameraController cameraController, FishingController fc) {
        checkExit(pc);
        if (initial) {
            currentWorld.enterWorld();
            // On this first pass the world's own location is passed as the previous one.
            currentWorld.enterFrom(pc, currentWorld.getHgfLocation());
            initial = false;
        }
        if (FADE_BLACK.equals(state) && Main.getTime() - fadeOutStart > FADE_DURATION) {
            currentWorld.exitWorld();
            nextWorld.enterWorld();
            // currentWorld still holds the world being left, so its location picks the spawn in
            // the next world; it must be read before the assignment below.
            nextWorld.enterFrom(pc, currentWorld.getHgfLocation());
            cameraController.centerOn(pc.getPlayer().getMid());
            currentWorld = nextWorld;
            state = FADE_CLEAR;
            fc.resetShadows();
            newDay = false;
        } else if (FADE_CLEAR.equals(state) && Main.getTime() - fadeInStart > FADE_DURATION) {
            state = NEUTRAL;
        }
    }

    public void checkExit(PlayerController pc) {
        // transitionTo would drop a request during a fade anyway, so the lookup is skipped.
        if (isFading()) {
            return;
        }
        HgfLocation next = currentWorld.getNextLocation(pc.getPlayer().getPosition());
        if (next != null) {
            transitionTo(getWorld(next));
        }
    }

    public void render(Batch batch) {
        if (isFading()) {
            if (FADE_BLACK.equals(state)) {
                // Lerping from CLEAR to BLACK raises alpha from 0 to 1. Before fadeOutStart the
                // ratio is negative and clamps to 0, so the first 0.3 seconds stay clear.
                tempColor.set(Color.CLEAR).lerp(Color.BLACK,
                        MathUtils.clamp((Main.getTime() - fadeOutStart) / FADE_DURATION, 0, 1));
            } else {
                tempColor.set(Color.BLACK).lerp(Color.CLEAR,
                        MathUtils.clamp((Main.getTime() - fadeInStart) / FADE_DURATION, 0, 1));
            }
            batch.setColor(tempColor);
            batch.draw(Assets.getTexture("images/blank.png"), 0, 0, 500, 500);
            // Resetting to white keeps later draws in the batch untinted.
            batch.setColor(Color.WHITE);
        }
    }

    public boolean isFading() {
        return FADE_BLACK.equals(state) || FADE_CLEAR.equals(state);
    }

    /**
     * Returns a shared vector that the next call overwrites, so callers must copy it. The buffers
     * keep the point off the right and top edges. With width 120 and bufferWidth 10, x falls in 0 to
     * 110.
     */
    public Vector2 randomWorldPosition(float bufferWidth, float bufferHeight) {
        return temp.set(MathUtils.random(0f, currentWorld.getWidth() - bufferWidth),
                MathUtils.random(0f, currentWorld.getHeight() - bufferHeight));
    }

    public boolean onLand(float x, float y) {
        return currentWorld != null && currentWorld.onLand(x, y);
    }
}
