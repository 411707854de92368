/*
 * Cuts a portrait from each character's sheet and from the male and female player sheets once,
 * when the singleton is built. Lookups return that portrait by key, or a fallback image for
 * unknown keys.
 */
package com.selravik.nksy.hgf.model;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.selravik.nksy.hgf.Assets;

import java.util.HashMap;
import java.util.Map;

public class PortraitHelper {
    private static PortraitHelper instance;
    private static TextureRegion DEFAULT;
    private Map<String, TextureRegion> portraits;

    public static PortraitHelper get() {
        if (instance == null) instance = new PortraitHelper();
        return instance;
    }

    private PortraitHelper() {
        portraits = new HashMap<String, TextureRegion>();

        for (Character character : Character.values()) {
            addPortrait(character.key);
        }

        addPortrait("PLAYER_M");
        addPortrait("PLAYER_F");
        DEFAULT = new TextureRegion(Assets.getTexture("images/emotion/exclamation.png"));
    }

    private void addPortrait(String name) {
        // split(24, 32) cuts the sheet into 24x32 tiles; the portrait is the tile at row 2, column
        // 1.
        portraits.put(name, new TextureRegion(
            Assets.getTexture(String.format("images/sheets/%s.png", name.toLowerCase())))
            .split(24, 32)[2][1]);
    }

    public TextureRegion get(String name) {
        if (portraits.get(name) == null) return DEFAULT;
        return portraits.get(name);
    }
}
