/*
 * Holds one line of dialogue: its speaker, its text and any attached actions.
 */
package com.selravik.nksy.hgf.dto;

class Dialogue {
    public String speaker;
    public String text;
    public Action[] actions;
}
