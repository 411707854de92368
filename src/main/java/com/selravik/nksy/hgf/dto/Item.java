/*
 * Holds an item's catalogue fields; FishType extends it with fishing stats.
 */
package com.selravik.nksy.hgf.dto;

public class Item {
    public String name;
    public String description;
    public String type;
    public String tags;
    public int buyPrice;
    public int sellPrice;
}
