package com.selravik.nksy.hgf.dto;

import com.selravik.nksy.hgf.entity.CalendarController;

/**
 * DTO Entity relating to Date based objects
 */
public class HgfDate {
    /**
     * Check if current day matches that specified in the HgfDate object
     */
    public boolean isToday() {
        // Matches only when all three of date, season and year are equal.
        return this.date == CalendarController.date && this.season == CalendarController.season && this.year == CalendarController.year;
    }

    /**
     * {@return a HgfDate object holding the current date of the CalendarController}
     */
    public static HgfDate today() {
        // A new object, so later calendar changes do not alter it.
        HgfDate today = new HgfDate();
        today.loadToday();
        return today;
    }

    /**
     * Update the date object with current time from CalendarController
     *
     * @return this date object
     */
    public HgfDate loadToday() {
        // Copies the calendar fields now; the object does not follow later changes.
        this.year = CalendarController.year;
        this.season = CalendarController.season;
        this.date = CalendarController.date;
        return this;
    }

    public int year, season, date;
}
