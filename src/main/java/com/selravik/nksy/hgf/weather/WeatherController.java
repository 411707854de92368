/*
 * Holds the current weather name and a day/night darkness overlay. The calendar calls onEvent, and
 * on each new hour a five-second fade between the night and clear tints may begin. update, driven
 * by frame delta time, advances that fade or settles the state, and render draws the tint, then
 * clouds and raindrops or snowflakes when the current world is outdoors. The weather string is
 * restored from saves and decides which fish can appear.
 */
package com.selravik.nksy.hgf.weather;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.Main;
import com.selravik.nksy.hgf.dto.FishType;
import com.selravik.nksy.hgf.entity.CalendarController;
import com.selravik.nksy.hgf.model.saveable.GameSaveDto;
import com.selravik.nksy.hgf.util.IObserver;
import com.selravik.nksy.hgf.world.WorldController;

public class WeatherController implements IObserver {

    public static final String RAIN = "RAIN";

    public static final String SNOW = "SNOW";

    public static final String SUN = "SUN";

    private static final String NIGHT_TO_DAY = "NIGHT_TO_DAY";

    private static final String DAY_TO_NIGHT = "DAY_TO_NIGHT";

    private static final String DAY = "DAY";

    private static final String NIGHT = "NIGHT";

    private static final Color night = new Color(0f, 0f, 0f, 0.3f);

    private static final Color cloudy = new Color(0f, 0f, 0f, .2f);

    private static final Color day = Color.CLEAR;

    /**
     * Shared scratch colour for the lerp, so no Color is allocated per frame.
     */
    private static final Color temp = new Color();

    private static final float TRANSITION_DURATION = 5.0f;

    /**
     * Starts as WHITE, which render treats as no overlay until update first sets it.
     */
    private final Color overlay;

    private String weather = SUN;

    private SnowState snow = new SnowState();

    private RainState rain = new RainState();

    private int hour = -1;

    private String state;

    private Color from, to;

    private float transitionElapsed;

    public WeatherController() {
        CalendarController.observerList.add(this);
        overlay = new Color(Color.WHITE);
        state = CalendarController.nightTime() ? NIGHT : DAY;
        hour = CalendarController.hour;
        this.from = new Color();
        // The settled state keeps its target colour, so a start at night is tinted at once.
        this.to = new Color(NIGHT.equals(state) ? night : day);
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        // Null falls back to SUN; any other string is kept, and one that is neither RAIN nor SNOW
        // draws no particles.
        if (weather == null) {
            this.weather = SUN;
        } else {
            this.weather = weather;
        }
    }

    public void render(Batch batch) {
        if (!overlay.equals(Color.WHITE)) {
            batch.setColor(overlay);
            drawDark(batch);
            batch.setColor(Color.WHITE);
        }
        if (WorldController.get().getCurrentWorld().isOutdoors()) {
            if (SNOW.equals(weather)) {
                snow.draw(batch);
            } else if (RAIN.equals(weather)) {
                batch.setColor(cloudy);
                drawDark(batch);
                batch.setColor(Color.WHITE);
                rain.draw(batch);
            }
        }
    }

    private void drawDark(Batch batch) {
        // Covers a fixed 480 by 800 area from the batch origin, tinted by the colour set
        // beforehand.
        batch.draw(Assets.getTexture("images/blank_dark.png"), 0f, 0f, 480f, 800f);
    }

    public void update() {
        Main.playWeather(weather);

        if (!WorldController.get().getCurrentWorld().isOutdoors()) {
            // Indoors the overlay is cleared and state snaps to the clock, cancelling any running
            // fade.
            overlay.set(day);

            state = CalendarController.nightTime() ? NIGHT : DAY;
            return;
        }
        if (!toDay() && !toNight()) {
            overlay.set(to);
        } else if (transitionElapsed < TRANSITION_DURATION) {
            transitionElapsed += Gdx.graphics.getDeltaTime();
            // Night to day at 2.5 s of 5 gives proportion 0.5, so alpha falls from 0.3 to 0.15.
            overlay.set(temp.set(from).lerp(to, getProportionTransitioned()));
        } else {
            // Reached once elapsed is at least 5 s; the step that got there already lerped at
            // proportion 1.
            state = toDay() ? DAY : NIGHT;
        }
    }

    @Override
    public void onEvent() {
        // Only a change of hour is acted on; repeat notifications within the same hour do nothing.
        if (CalendarController.hour != hour) {
            hour = CalendarController.hour;
            updateState();
        }
    }

    private void updateState() {
        // Only a settled state can begin a fade, so an hour change during a fade does not restart
        // it.
        if (NIGHT.equals(state) && !CalendarController.nightTime()) {
            state = NIGHT_TO_DAY;
            from.set(night);
            to.set(day);
            transitionElapsed = 0f;
        } else if (DAY.equals(state) && CalendarController.nightTime()) {
            state = DAY_TO_NIGHT;
            from.set(day);
            to.set(night);
            transitionElapsed = 0f;
        }
    }

    public boolean toNight() {
        return DAY_TO_NIGHT.equals(state);
    }

    public boolean toDay() {
        return NIGHT_TO_DAY.equals(state);
    }

    public float getProportionTransitioned() {
        return MathUtils.clamp(transitionElapsed / TRANSITION_DURATION, 0f, 1f);
    }

    public boolean fishAppears(FishType fishType) {
        // A fish with an empty weather appears in any weather; otherwise case is ignored, so rain
        // matches RAIN.
        return (fishType.weather.isEmpty() || weather.equalsIgnoreCase(fishType.weather));
    }

    public void unpack(GameSaveDto dto) {
        setWeather(dto.weather);
    }
}
