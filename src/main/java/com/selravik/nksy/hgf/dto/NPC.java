/*
 * Holds an NPC's schedule, work and off locations and item preferences, and checks whether today
 * is a working day.
 */
package com.selravik.nksy.hgf.dto;

import com.selravik.nksy.hgf.entity.CalendarController;

/** POJO NPC object, representing json data **/
public class NPC {
    public String key;
    public String worksOn;
    public String requires;
    public int workX, workY, offX, offY;
    public String workLocation, offLocation;
    public String lovesItems;
    public String hatesItems;

    /**
     * Case-insensitive substring test: worksOn "Monday,Friday" matches on Friday.
     */
    public boolean isWorking() {
        return worksOn.toLowerCase().contains(CalendarController.getDayOfWeek().toLowerCase());
    }
}
