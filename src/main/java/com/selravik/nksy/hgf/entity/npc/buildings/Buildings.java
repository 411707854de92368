/*
 * One constant for each of the four building kinds.
 */
package com.selravik.nksy.hgf.entity.npc.buildings;

public enum Buildings {
    INN,
    BLACKSMITH,
    SHOP,
    TOWNHALL
}
