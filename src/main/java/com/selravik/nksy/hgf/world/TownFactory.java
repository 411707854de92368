/*
 * Lazily creates and caches the town and the winter route, each in two variants. On every call the
 * variant is chosen by whether TOWN_BRIDGE or RTW_BRIDGE is unlocked. Once a bridge unlocks, later
 * calls return the second instance, a separate object built from its own tile image. The first
 * instance stays cached until dispose, which disposes only the instances that were created.
 */
package com.selravik.nksy.hgf.world;

import com.selravik.nksy.hgf.model.saveable.UnlockableData;

public class TownFactory {
    private static HgfWorld town1;
    private static HgfWorld town2;
    private static HgfWorld routeToWinter1;
    private static HgfWorld routeToWinter2;

    public static HgfWorld getTown() {
        // The first variant is built on every call path before the unlock check, so it exists even
        // when only the second is ever returned.
        if (town1 == null) {
            town1 = new Town("images/maps/tiles/town_1.png");
        }
        if (UnlockableData.get().isUnlocked("TOWN_BRIDGE")) {
            if (town2 == null) {
                town2 = new Town("images/maps/tiles/town_2.png");
            }
            return town2;
        }
        return town1;
    }

    public static HgfWorld getRouteToWinter() {
        if (routeToWinter1 == null) {
            routeToWinter1 = new RouteToWinter("images/maps/tiles/route_to_winter_1.png");
        }
        // Like the town, each unlock state gets its own instance with its own tile; the second one
        // shows the bridge.
        if (UnlockableData.get().isUnlocked("RTW_BRIDGE")) {
            if (routeToWinter2 == null) {
                routeToWinter2 = new RouteToWinter("images/maps/tiles/route_to_winter_2.png");
            }
            return routeToWinter2;
        }
        return routeToWinter1;
    }

    public static void dispose() {
        if (town1 != null) {
            town1.dispose();
        }
        if (town2 != null) {
            town2.dispose();
        }
        if (routeToWinter1 != null) {
            routeToWinter1.dispose();
        }
        if (routeToWinter2 != null) {
            routeToWinter2.dispose();
        }
    }
}
