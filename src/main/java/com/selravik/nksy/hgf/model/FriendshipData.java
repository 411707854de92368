/*
 * Static friendship levels per character plus a gardening level, shared across the program and
 * starting at 0.
 */
package com.selravik.nksy.hgf.model;

public class FriendshipData {
    public static int blacksmithLv;
    public static int chefLv;
    public static int fishmongerLv;
    public static int gardenerLv;
    public static int gardeningLv;
    public static int innkeeperLv;
    public static int mayorLv;
    public static int merchantLv;
    public static int oldmanLv;
    public static int treasurerLv;
    public static int woodsmanLv;
}
