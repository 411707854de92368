/*
 * Location keys used by worlds, portals and entrance maps; their names also drive habitat
 * matching.
 */
package com.selravik.nksy.hgf.world;

public enum HgfLocation {
    TOWN,
    ROUTE_TO_BEACH,
    BEACH,

    ROUTE_TO_WINTER,
    WINTER,

    ROUTE_TO_POND,
    POND,

    INNSIDE,
    BLACKSMITH_INTERIOR,

    SHOP_INTERIOR,

    DEFAULT,
    COLLAPSED,

    STARTING_POND,
    STARTING_ROUTE_TO_POND,
}
