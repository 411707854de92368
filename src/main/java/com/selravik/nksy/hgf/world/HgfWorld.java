/*
 * Base for the game's maps. The constructor loads the terrain image twice: as a Sprite stretched
 * to the world size for drawing, and as a Pixmap for pixel lookups. It also loads an optional mask
 * in which black marks blocked ground. Subclass constructors fill exits, forageFields, buildings
 * and numFish. enterWorld then rebuilds characters, buildings and forageables in the NPCController
 * on each visit. render draws the clear color, fishing, water, portals and finally the map. Taps
 * and movement go to the portals before anything else.
 */
package com.selravik.nksy.hgf.world;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.OceanController;
import com.selravik.nksy.hgf.entity.CalendarController;
import com.selravik.nksy.hgf.entity.FishingController;
import com.selravik.nksy.hgf.entity.PlayerController;
import com.selravik.nksy.hgf.entity.npc.NPCController;
import com.selravik.nksy.hgf.entity.npc.buildings.AbstractBuilding;
import com.selravik.nksy.hgf.entity.npc.characters.CharacterView;
import com.selravik.nksy.hgf.entity.npc.forageables.Forageable;
import com.selravik.nksy.hgf.model.BuildingFactory;
import com.selravik.nksy.hgf.model.Character;
import com.selravik.nksy.hgf.model.NPCDataFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class HgfWorld {
    /**
     * Default fish count; subclasses overwrite numFish after super(), for example with 20 on the
     * beach.
     */
    private static final int NUM_FISH = 10;

    /**
     * This is static and mutable, so all worlds share one clear color.
     */
    public static Color bgColor = new Color(0.043f, 0.451f, 0.588f, 1.0f);

    private String texturePath;
    private HgfLocation hgfLocation;

    private final String[] habitats;

    private final float width, height;

    protected final List<ForageField> forageFields;

    protected final Set<WorldPortal> exits;
    protected final Map<HgfLocation, Vector2> entrances;

    private final OceanController oceanController;

    /**
     * Scratch color written by setColorAt and read immediately afterwards by onLand,
     * onIntraversibleTerrain and InsideWorld. A new caller must read it before the next lookup
     * overwrites it.
     */
    protected Color tempColor;

    private Sprite map;
    protected Pixmap pixmap;
    protected Pixmap pixmapIntraversible;

    private final NPCController npcController;

    protected final Set<Class<? extends AbstractBuilding>> buildings;

    protected int numFish;

    public HgfWorld(HgfLocation hgfLocation, String terrainPath, String[] habitats, float width, float height) {
        this(hgfLocation, terrainPath, null, habitats, width, height);
    }

    public HgfWorld(HgfLocation hgfLocation, String terrainPath, String intraversiblePath, String[] habitats, float width, float height) {
        this.texturePath = terrainPath;
        this.hgfLocation = hgfLocation;
        this.habitats = habitats;

        this.width = width;
        this.height = height;

        forageFields = new ArrayList<>();
        exits = new HashSet<>();
        entrances = new HashMap<>();

        oceanController = new OceanController(10);

        tempColor = new Color();

        map = new Sprite(Assets.getTexture(terrainPath));
        // The image is decoded a second time as a Pixmap because pixel reads need CPU-side data,
        // not the GPU texture.
        pixmap = new Pixmap(Gdx.files.internal(terrainPath));

        if(null != intraversiblePath)
            pixmapIntraversible = new Pixmap(Gdx.files.internal(intraversiblePath));

        map.setPosition(0.0f, 0.0f);
        // The texture is stretched over width by height world units whatever its pixel size;
        // setColorAt relies on the same scaling.
        map.setSize(width, height);

        npcController = new NPCController();

        buildings = new HashSet<>();

        numFish = NUM_FISH;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    /**
     * Returns true if x and y coordinates are on sand (as opposed to water).
     *
     * @param x x-coordinate of location
     * @param y y-coordinate of location
     *
     * @return True if given coordinates are located on land.
     */
    public boolean onLand(float x, float y) {
        setColorAt(pixmap, x, y);

        // Transparent pixels count as water, so the terrain image doubles as the land mask.
        return tempColor.a > 0.0f;
    }

    public boolean onIntraversibleTerrain(float x, float y) {
        if(null == pixmapIntraversible) {
            return false;
        }

        setColorAt(pixmapIntraversible, x, y);

        // Only an exact black pixel blocks; any other color is walkable, and a world with no mask
        // blocks nothing.
        return tempColor.equals(Color.BLACK);
    }

    /**
     * Scales world coordinates to texture pixels and flips y, because pixmap rows count down from
     * the top. For example, a 200 by 350 texture on the 100 by 175 beach reads pixel (100, 0) for
     * (50, 175). The terrain texture's size is used for either pixmap, so a mask must match the
     * terrain's dimensions.
     */
    protected void setColorAt(Pixmap pixmap, float x, float y) {
        tempColor.set(
                pixmap.getPixel((int) (x / width * map.getTexture().getWidth()),
                        (int) (map.getTexture().getHeight() - (y / height * map.getTexture().getHeight()))));
    }

    public void dispose() {
        map.getTexture().dispose();
        pixmap.dispose();
        if(null != pixmapIntraversible) pixmapIntraversible.dispose();
        npcController.dispose();
    }

    public void renderBackground() {
        Gdx.gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    }

    public void renderRest(Batch batch) {
        map.draw(batch);
    }

    public void renderWater(Batch batch, Rectangle camBounds) {
        oceanController.render(batch, camBounds);
    }

    public boolean matchesHabitat(String appearsLocations) {
        // The list is uppercased and searched for the location name. "route_to_beach" therefore
        // matches BEACH, while "beach" does not match ROUTE_TO_BEACH.
        return appearsLocations.toUpperCase().contains(hgfLocation.toString());
    }

    public abstract void enterFrom(PlayerController playerController, HgfLocation location);

    public void exitWorld() { }

    public void render(Batch batch, FishingController fishingController, Rectangle camBounds) {
        renderBackground();

        fishingController.render(batch);

        renderWater(batch, camBounds);

        renderWorldPortals();

        // The map is drawn last, so the water and fishing drawn earlier show through only its
        // transparent pixels.
        renderRest(batch);
    }

    private void renderWorldPortals() {
        for(WorldPortal portal : exits) {
            portal.render();
        }
    }

    /**
     * exits is a HashSet, so with overlapping portals the order is unspecified. Unusable portals
     * that contain the position get failedToEnter as they are met, the first usable one wins, and
     * null means no move.
     */
    public HgfLocation getNextLocation(Vector2 position) {
        for(WorldPortal portal : exits) {
            if(portal.contains(position)) {
                if(portal.isUseable()) {
                    return portal.nextLocation;
                }
                else {
                    portal.failedToEnter();
                }
            }
        }

        return null;
    }

    public int getNumberFish() {
        return numFish;
    }

    public NPCController getNpcController() {
        return npcController;
    }

    public boolean processInput(float x, float y) {
        for(WorldPortal portal : exits) {
            // Portals get the first chance at a tap; NPCs only see it if no portal consumes it.
            if(portal.processInput(x, y)) {
                return true;
            }
        }

        return npcController.processTap(x, y);
    }

    public void enterWorld() {
        // The previous visit's characters, buildings and forageables are removed; other entity
        // types in the controller stay.
        npcController.clear(CharacterView.class);
        npcController.clear(AbstractBuilding.class);
        npcController.clear(Forageable.class);

        // Characters appear indoors at any hour, but outdoors only when CalendarController reports
        // that it is not night.
        if(!CalendarController.nightTime() || !isOutdoors()) {
            for(Character c : Character.values()) {
                npcController.add(NPCDataFactory.get().prepareAndGet(c.key, hgfLocation.toString()));
            }
        }

        for(Class<? extends AbstractBuilding> b : buildings) {
            // Buildings are created fresh from the registered classes on every entry.
            npcController.add(BuildingFactory.get().getInstance(b));
        }

        for(ForageField forageField : forageFields) {
            // Forage fields reroll their positions and textures on every visit.
            forageField.populateForageables(npcController);
        }
    }

    public HgfLocation getHgfLocation() {
        return hgfLocation;
    }

    public float getMaxZoom() {
        // HgfCamera may lower this upper zoom bound further, to two thirds of the world height.
        return 2.0f;
    }

    public float getMinZoom() {
        return 0.7f;
    }

    public boolean isOutdoors() {
        return true;
    }
}
