/*
 * Runs the game's static clock and calendar. Real frame time accumulates, and every 10 seconds the
 * clock moves on 30 minutes, which rolls over into hours, days, 30-day seasons and years. Any
 * change sets a flag that makes the next update notify every registered observer, and each new day
 * rolls the weather for the current season.
 */
package com.selravik.nksy.hgf.entity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.selravik.nksy.hgf.dto.FishType;
import com.selravik.nksy.hgf.model.saveable.GameSaveDto;
import com.selravik.nksy.hgf.util.IObserver;

import java.util.ArrayList;
import java.util.List;

public class CalendarController {
    private static final float HOUR_DURATION = 20;
    private static final float HALF_HOUR_DURATION = HOUR_DURATION / 2;
    private static float elapsed;

    public static String[] seasons = {"Summer", "Autumn", "Winter", "Spring"};
    public static String[] daysOfWeek = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};
    public static String[] daysOfWeekShort = {"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};
    private static final int START_OF_DAY = 0;
    private static final String AM = "AM";
    private static final String PM = "PM";
    public static final int SUMMER = 0;
    public static final int AUTUMN = 1;
    public static final int WINTER = 2;
    public static final int SPRING = 3;
    private static final int HOURS_PER_DAY = 24;
    public static int date = 1;
    public static int hour = 6;
    public static int minutes = 0;
    public static int year = 0;
    public static int season = SUMMER;
    public static int dayOfWeek = 0;
    public static int NIGHT_HOUR = 18;
    public static int DAWN_HOUR = 6;
    private static final String NIGHT_STRING = "NIGHT";
    private static final String DAY_STRING = "DAY";

    private static boolean notify;

    public static final List<IObserver> observerList = new ArrayList<IObserver>();


    static {
        // Starts set, so the first update notifies observers before any time has passed.
        notify = true;
    }

    public static void update() {
        elapsed += Gdx.graphics.getDeltaTime();

        // Elapsed must exceed 10 s strictly. It is reset only inside notifyObservers, which runs
        // straight after because advanceMinutes sets notify.
        if (elapsed > HALF_HOUR_DURATION) {
            advanceMinutes();
        }

        if (notify) {
            notifyObservers();
        }
    }

    public static void notifyObservers() {
        elapsed = 0;
        for (IObserver observer : observerList) {
            observer.onEvent();
        }
        notify = false;
    }

    private static void advanceMinutes() {
        // At :30 the hour advances first and the minutes wrap to 0; at :00 they become 30.
        if (minutes + 30 == 60) {
            advanceHour();
        }
        minutes = (minutes + 30) % 60;
        notify = true;
    }

    private static void advanceHour() {
        // At 23:30 the next tick gives hour 0 of the following day; advanceDay has already zeroed
        // the hour.
        if (hour + 1 == HOURS_PER_DAY) {
            advanceDay();
            hour = START_OF_DAY;
        } else {
            hour = hour + 1;
        }
        notify = true;
    }

    public static void advanceDay() {
        hour = START_OF_DAY;
        // Date 30 advances the season and wraps to 1, since (30+1) % 31 is 0 and max lifts it to
        // 1, so dates stay in 1..30.
        if (date + 1 > 30) {
            advanceSeason();
        }
        date = Math.max(1, (date + 1) % 31);
        dayOfWeek = (dayOfWeek + 1) % daysOfWeek.length;
        notify = true;

        // Runs after any season change above, so the first day of a new season already uses that
        // season's odds.
        decideWeather();
    }

    private static void decideWeather() {
        String newWeather = "SUN";
        if (season == WINTER) {
            // Winter gives 70% snow and splits the rest evenly, so rain and sun each come out at
            // 15% overall.
            if (MathUtils.random() < 0.7f) { // 70% chance of snow in winter
                newWeather = "SNOW";
            } else {
                newWeather = MathUtils.randomBoolean() ? "RAIN" : "SUN";
            }
        } else {
            if (season == AUTUMN && MathUtils.random() < 0.6f) {
                newWeather = "RAIN";
            } else if (season == SPRING && MathUtils.random() < 0.3f) {
                newWeather = "RAIN";
            } else if (season == SUMMER && MathUtils.random() < 0.15f) {
                newWeather = "RAIN";
            }
        }
        GameController.getWeatherController().setWeather(newWeather);
    }

    private static void advanceSeason() {
        // Only leaving Spring, index 3, wraps to Summer and increments the year.
        if (season + 1 > SPRING) {
            year++;
        }
        season = (season + 1) % seasons.length;
        notify = true;
    }

    public static String getDayOfWeek() {
        return daysOfWeek[dayOfWeek];
    }

    public static String getSeason() {
        return seasons[season];
    }

    public static String getDayOfWeekShort() {
        return daysOfWeekShort[dayOfWeek];
    }

    public static String amPm() {
        return amPm(hour);
    }

    public static String amPm(int hour) {
        if (hour < 12) {
            return AM;
        } else {
            return PM;
        }
    }

    public static boolean nightTime() {
        // With the defaults, night is hours 18 to 23 and 0 to 5; hour 6 is day and hour 18 is
        // night.
        return (hour >= NIGHT_HOUR || hour < DAWN_HOUR);
    }

    public static void unpack(GameSaveDto gameSaveDTO) {
        // Restores only the six clock fields; elapsed, notify and the weather keep their current
        // values.
        dayOfWeek = gameSaveDTO.dayOfWeek;
        season = gameSaveDTO.season;
        date = gameSaveDTO.date;
        year = gameSaveDTO.year;
        hour = gameSaveDTO.hour;
        minutes = gameSaveDTO.minutes;
    }

    public static boolean fishAppears(FishType fishType) {
        // An empty timeOfDay matches any hour; "night" and "day" match only their half of the
        // clock, and any other value never matches.
        return (fishType.timeOfDay.isEmpty()
                || (CalendarController.nightTime() && fishType.timeOfDay.equals("night"))
                || (!CalendarController.nightTime() && fishType.timeOfDay.equals("day"))
        );
    }

    public static String dayNight() {
        return nightTime() ? NIGHT_STRING : DAY_STRING;
    }

}
