/*
 * Lists the named characters, each key spelled like its constant; PortraitHelper uses these keys
 * to build sprite sheet paths.
 */
package com.selravik.nksy.hgf.model;

public enum Character {
    MAYOR("MAYOR"),
    BLACKSMITH("BLACKSMITH"),
    CHEF("CHEF"),
    DANCER("DANCER"),
    FISHMONGER("FISHMONGER"),
    GARDENER("GARDENER"),
    GYPSY("GYPSY"),
    INNKEEPER("INNKEEPER"),
    MERCHANT("MERCHANT"),
    OLDMAN("OLDMAN"),
    QUESTGIVER("QUESTGIVER"),
    TREASURER("TREASURER"),
    WIZARD("WIZARD"),
    WOODSMAN("WOODSMAN");

    public String key;

    Character(String key) {
        this.key = key;
    }
}
