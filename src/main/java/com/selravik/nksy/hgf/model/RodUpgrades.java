/*
 * The rod stats an upgrade can raise, each keyed by its own name.
 */
package com.selravik.nksy.hgf.model;

public enum RodUpgrades {
    STRENGTH("STRENGTH"),
    RANGE("RANGE"),
    LUCK("LUCK");

    public String key;

    RodUpgrades(String key) {
        this.key = key;
    }
}
