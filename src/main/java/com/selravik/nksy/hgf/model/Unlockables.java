/*
 * Shared string keys for unlockables, each value spelled the same as its field name. Code can use
 * these constants to name an unlock instead of repeating the literal.
 */
package com.selravik.nksy.hgf.model;

public class Unlockables {
    public static final String BEACH = "BEACH";
    public static final String BLACKSMITH = "BLACKSMITH";
    public static final String FIRST_FISH = "FIRST_FISH";
    public static final String FISHMONGER = "FISHMONGER";
    public static final String GYPSY  = "GYPSY";
    public static final String INN = "INN";
    public static final String MERCHANT = "MERCHANT";
    public static final String MERCHANT_FRIEND = "MERCHANT_FRIEND";
    public static final String RAFT = "RAFT";
    public static final String ROUTE_TO_BEACH = "ROUTE_TO_BEACH";
    public static final String RTW_BRIDGE = "RTW_BRIDGE";
    public static final String SNOW = "SNOW";
    public static final String TOWN_2 = "TOWN_2";
    public static final String TOWN_3 = "TOWN_3";
    public static final String TOWN_BRIDGE = "TOWN_BRIDGE";
}
