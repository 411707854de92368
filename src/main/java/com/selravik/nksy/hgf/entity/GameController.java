package com.selravik.nksy.hgf.entity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector3;
import com.selravik.nksy.hgf.HgfBatch;
import com.selravik.nksy.hgf.screens.GameScreen;
import com.selravik.nksy.hgf.ui.HudController;
import com.selravik.nksy.hgf.util.IObserver;
import com.selravik.nksy.hgf.weather.WeatherController;
import com.selravik.nksy.hgf.world.WorldController;

/**
 * Ties together all controllers, overall game logic, and input processing.
 */
public class GameController implements IObserver {
    // State variables.
    private final Vector3 gameProj; // Re-used instance for unprojecting input coordinates.
    private boolean
            paused, // Is the game paused? Don't process.
            userChosen;
    /**
     * Compared in onEvent to detect a change of date.
     */
    private int currentDate;
    /**
     * Static and shared through getGameTime() for animation frames. It stops advancing while
     * paused, so those animations freeze.
     */
    private static float gameTime;

    // Render
    private static HudController hudController;

    // Controller
    private static PlayerController playerController;
    private static WeatherController weatherController;

    //--------------------------------------------------------------------------------
    //  Screen implementation
    //--------------------------------------------------------------------------------

    public GameController() {
        paused = false;
        gameProj = new Vector3();
        currentDate = CalendarController.date;

        // Weather comes first: the player's first fish shadow asks it which fish appear.
        weatherController = new WeatherController();

        // Logic initialization
        playerController = new PlayerController();

        // UI initialization
        hudController = new HudController(this);

        // Event registration
        CalendarController.observerList.add(this);
    }

    public void update() {
        // The HUD updates even while paused. Nothing after the check does.
        hudController.update();
        if (paused) return;

        // Order per frame: game time, calendar, NPCs, player (including fishing), weather.
        gameTime += Gdx.graphics.getDeltaTime();
        CalendarController.update();
        WorldController.get().getCurrentWorld().getNpcController().update();
        playerController.update();
        weatherController.update();
    }

    public static float getGameTime() {
        return gameTime;
    }

    public void renderRest(HgfBatch batch) {
        playerController.render(batch);
        WorldController.get().getCurrentWorld().getNpcController().render(batch);
        // Queued player and NPC sprites are drawn here. Weather and the HUD draw afterwards on the
        // underlying batch, so they appear on top.
        batch.draw();
        weatherController.render(batch.getBatch());
        hudController.render(batch.getBatch());
    }

    //--------------------------------------------------------------------------------
    //  Misc
    //--------------------------------------------------------------------------------

    /**
     * Process a tap event at the given screen coordinates.
     */
    public void processTap(float x, float y) {
        // Converts screen coordinates into world coordinates, in place in gameProj.
        GameScreen.unproject(gameProj.set(x, y, 0));

        // While fishing, taps skip NPCs and movement and go only to the fishing controller.
        // Otherwise a tap on a clickable world item stops the player and is consumed.
        if (!playerController.getFishingController().isFishing()) {
            // If not fishing, check if tapped on any clickable item, such as NPCs.
            if (WorldController.get().getCurrentWorld().processInput(gameProj.x, gameProj.y)) {
                getPlayer().stopMoving();
                return;
            }
            playerController.processTap(gameProj.x, gameProj.y);
        }
        playerController.getFishingController().processTap(gameProj.x, gameProj.y);
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void dispose() {
        hudController.dispose();
    }

    public FishingController getFishingController() {
        return playerController.getFishingController();
    }

    public CastingController getCastingController() {
        return playerController.getCastingController();
    }

    /**
     * Advances to the next day at dawn and restores the player's energy.
     */
    public static void restAndAdvanceDay() {
        // The date and hour are set before observers are notified, so onEvent sees the new date.
        CalendarController.advanceDay();
        CalendarController.hour = CalendarController.DAWN_HOUR;
        CalendarController.notifyObservers();
        EnergyController.get().rest(true);
    }

    public static PlayerController getPlayerController() {
        return playerController;
    }

    @Override
    public void onEvent() {
        // Acts only when the date has actually changed, not on every calendar notification.
        if (currentDate != CalendarController.date) {
            currentDate = CalendarController.date;
            // Clear the user chosen flag for a new date
            userChosen = false;
        }
    }

    public boolean isPaused() {
        return paused;
    }

    public static Player getPlayer() {
        return playerController.getPlayer();
    }

    public static HudController getHudController() {
        return hudController;
    }

    public static WeatherController getWeatherController() {
        return weatherController;
    }

    /**
     * Any runtime logic that requires initialization from the save file, as opposed
     * to fresh init.
     */
    public static void initializeFromSave() {
        // Uses the static hudController, so a GameController must have been constructed first.
        WorldController.get().loadedGame();
        hudController.synchOnLoad();
    }
}
