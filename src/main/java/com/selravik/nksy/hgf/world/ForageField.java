/*
 * Spawns forageable NPCs inside a rectangular area of a world. populateForageables draws
 * spread-out random points with randomizePositions, picks a random texture from the field's list
 * for each point, and adds the resulting Forageable, carrying the field's reward table, to the
 * given NPCController. HgfWorld.enterWorld calls it on each entry, so positions and textures
 * change every visit.
 */
package com.selravik.nksy.hgf.world;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.entity.npc.NPCController;
import com.selravik.nksy.hgf.entity.npc.forageables.Forageable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ForageField {
    private final String id;

    private final Rectangle rectangle;

    private final List<String> forageables;
    private final int numForageables;

    private final String[] rewards;

    public ForageField(String id, Rectangle rectangle, int numForageables, String[] rewards, String... forageables) {
        this.id = id;

        // The Rectangle is copied, so later changes to the caller's Rectangle don't move the
        // field.
        this.rectangle = new Rectangle(rectangle);

        this.forageables = Arrays.asList(forageables);
        this.numForageables = numForageables;

        this.rewards = rewards;
    }

    public void populateForageables(NPCController controller) {
        List<Vector2> locations = randomizePositions(rectangle, numForageables);

        for(int idx = 0; idx < locations.size(); idx++) {
            // MathUtils.random(int) includes its bound, so size - 1 gives a valid index.
            String randForageable = forageables.get(MathUtils.random(forageables.size() - 1));
            // IDs are the field id plus a 1-based counter, for example BEACH_UR1 to BEACH_UR3.
            Forageable f = new Forageable(id + (idx + 1), locations.get(idx), Assets.getTexture(randForageable), rewards);
            if(shadowlessForageable(randForageable)) {
                f.shadowless();
            }
            controller.add(f);
        }
    }

    private boolean shadowlessForageable(String textureName) {
        return textureName != null && textureName.startsWith("images/obstacles/weed");
    }

    public static List<Vector2> randomizePositions(Rectangle rect, int numPositions) {
        Vector2 v;
        // Minimum spacing is the mean of the two sides, for example 20 for a 29 by 11 field.
        // epsilonEquals checks it on each axis separately.
        float minBuffer = (rect.width + rect.height) / 2.0f;

        List<Vector2> positions = new ArrayList<>();
        for(int i = 0; i < numPositions; i++) {
            v = new Vector2();
            int emergStop = 0;
            do {
                v.set(MathUtils.random(rect.x, rect.x + rect.width), MathUtils.random(rect.y, rect.y + rect.height));
            } while(withinRadiusOfAny(v, minBuffer, positions) && emergStop++ < 100);
            positions.add(v);
        }

        return positions;
    }

    private static boolean withinRadiusOfAny(Vector2 position, float buffer, List<Vector2> others) {
        for(Vector2 otherPosition : others) {
            if(position.epsilonEquals(otherPosition, buffer)) {
                return true;
            }
        }

        return false;
    }
}
