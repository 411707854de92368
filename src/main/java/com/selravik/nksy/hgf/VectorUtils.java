/*
 * Picks random points inside an axis-aligned rectangle, given as a Rectangle, as a corner plus
 * size, or as a square around a centre.
 */
package com.selravik.nksy.hgf;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class VectorUtils {

    public static Vector2 randomWithinBounds(Rectangle bounds) {
        return randomWithinBounds(bounds.x, bounds.y, bounds.width, bounds.height);
    }

    public static Vector2 randomWithinBounds(Vector2 center, float radius) {
        // Square of side 2r: centre (10, 10) with radius 3 gives x and y between 7 and 13.
        return randomWithinBounds(tempRect.set(center.x - radius, center.y - radius, radius * 2, radius * 2));
    }

    public static Vector2 randomWithinBounds(float x, float y, float width, float height) {
        // Returns the shared temp vector, which every call overwrites, so copy it before calling
        // again.
        return temp.set(
                x + MathUtils.random(0, width),
                y + MathUtils.random(0, height)
        );
    }

    static Vector2 temp = new Vector2();
    static Rectangle tempRect = new Rectangle();
}
