/*
 * Holds a dated, located scene and its dialogue lines.
 */
package com.selravik.nksy.hgf.dto;

public class Scene {
    public int year, season, date;
    public String location;
    public Dialogue[] dialogue;
}
