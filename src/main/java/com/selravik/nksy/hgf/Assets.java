/*
 * Holds every asset path as a constant and one shared libGDX AssetManager that all callers use.
 * load() only queues each path with its type. The caller then polls isReady() until it returns
 * true, and only after that do the typed getters work. Each getter fetches an object by the same
 * path and class it was queued with, and dispose() releases them all. A few helpers build keys or
 * paths at runtime: getDialogue joins bundle keys and falls back to an error entry, and
 * getPortrait derives a portrait file from a name. prefs() opens a named preferences store.
 */
package com.selravik.nksy.hgf;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.I18NBundle;
import com.selravik.nksy.hgf.model.saveable.PlayerProfile;

/**
 * Every member is static and the class keeps no instance state, so all of the game reads the same
 * constants and the same loaded objects.
 */
public class Assets {

	/**
	 * Joins two parts with a dot: getDialogue formats a key "mayor" and a dialogue key "greeting"
	 * into "mayor.greeting".
	 */
	public static final String KEY_TPL = "%s.%s";
	/**
	 * Filling the slot with a sheet name gives a full sheet path; "raft" yields the same string as
	 * RAFT.
	 */
	public static final String SHEETS_TPL = "images/sheets/%s.png";
	/**
	 * Has no number or extension, so appending "1.png" gives exactly the WEED_1 path and "3.png"
	 * gives WEED_3.
	 */
	public static final String WEED_TEMPLATE = "images/obstacles/weed";
	/**
	 * Holds the same three characters that getDialogue tests for as a literal prefix.
	 */
	public static final String NOT_FOUND = "???";

	/**
	 * White at zero alpha. Color is mutable, so final only fixes the reference; changing its
	 * components changes the colour for every user of the constant.
	 */
	public static final Color TRANSPARENT = new Color(1, 1, 1, 0);
	/**
	 * Unlike the surrounding constants, this and MUSIC_ON are plain string keys, not file paths,
	 * and load() never queues them.
	 */
	public static final String SOUND_ON = "SOUND_ON";
	/**
	 * Light grey at two-thirds alpha. The field is not final, so reassigning or mutating it
	 * changes it for every later reader.
	 */
	public static Color DISABLED_COLOR = new Color(.67f, .67f, .67f, .67f);
	public static final String MUSIC_ON = "MUSIC_ON";

	public static final String SKIN = "skin/terra-mother-ui.json";
	public static final String FISHING_POND = "images/fishingpond.png";
	public static final String FISHING_ROD = "images/fishing_rod.png";

	public static final String FISHDEX = "images/icon/fishdex.png";
	public static final String INDICATOR = "images/indicator.png";

	public static final String SHELL = "images/shell.png";

	// UI
	public static final String SPEECH_BUBBLE = "images/emotion/speech.png";
	public static final String GRUMBLE = "images/emotion/grumble.png";
	public static final String TIRED = "images/emotion/tired.png";
	public static final String EXCLAMATION = "images/emotion/exclamation.png";
	public static final String ELLIPSES = "images/emotion/ellipses.png";
	public static final String QUESTION = "images/emotion/question.png";

	// MISC
	public static final String BLANK = "images/blank.png";
	public static final String BLANK_DARK = "images/blank_dark.png";
	public static final String RAINDROP = "images/raindrop2.png";
	public static final String FLYING_BOBBLE = "images/flying_bobble.png";
	public static final String STAR = "images/star.png";

	public static final String TUTORIAL_POND = "images/maps/tiles/tutorial.png";
	public static final String WINTER = "images/maps/tiles/winter.png";
	public static final String RAFT = "images/sheets/raft.png";
	public static final String COIN = "images/coin.png";
	public static final String UPGRADE_GEM = "images/upgrade_gem.png";
	public static final String SAVEBOOK = "images/icon/savebook.png";
	public static final String BEACH = "images/maps/tiles/beach.png";
	public static final String ROUTE_TO_BEACH = "images/maps/tiles/route_to_beach.png";
	public static final String ROUTE_TO_POND = "images/maps/tiles/route_to_pond.png";
	public static final String BLACKSMITH = "images/maps/tiles/blacksmith.png";
	public static final String TOWNHALL = "images/maps/tiles/townhall.png";
	public static final String SHOP = "images/maps/tiles/shop.png";
	public static final String INN = "images/maps/tiles/inn.png";
	public static final String TOWN_1 = "images/maps/tiles/town_1.png";
	public static final String TOWN_2 = "images/maps/tiles/town_2.png";
	public static final String TITLESCREEN = "images/maps/tiles/titlescreen.png";
	public static final String ROUTE_TO_WINTER_1 = "images/maps/tiles/route_to_winter_1.png";
	public static final String ROUTE_TO_WINTER_2 = "images/maps/tiles/route_to_winter_2.png";
	public static final String INNSIDE = "images/maps/tiles/innside.png";
	public static final String BLACKSMITH_INTERIOR = "images/maps/tiles/blacksmith_interior.png";
	public static final String SHOP_INTERIOR = "images/maps/tiles/shop_interior.png";
	public static final String OCEAN_SHEET = "images/sheets/ocean_sheet.png";
	public static final String FISH_SHADOW = "images/sheets/shadow.png";
	public static final String NPC_SHADOW = "images/npcshadow.png";

	public static final String WEED_1 = "images/obstacles/weed1.png";
	public static final String WEED_3 = "images/obstacles/weed3.png";
	public static final String WELL = "images/obstacles/well.png";
	public static final String TREE_1 = "images/obstacles/tree1.png";
	public static final String TREE_2 = "images/obstacles/tree2.png";
	public static final String TREE_3 = "images/obstacles/tree3.png";
	public static final String TREE_4 = "images/obstacles/tree4.png";
	public static final String BUSH_1 = "images/obstacles/bush1.png";
	public static final String BUSH_2 = "images/obstacles/bush2.png";
	public static final String BUSH_3 = "images/obstacles/bush3.png";
	public static final String BARREL = "images/obstacles/barrel.png";
	public static final String SIGNPOST = "images/obstacles/signpost.png";

	/**
	 * These bundle base names carry no extension or locale suffix; the I18NBundle loader resolves
	 * the properties file for the current locale.
	 */
	public static final String BUNDLE = "i18n/HappyGoFishing";
	public static final String BUNDLE_DIALOGUES = "i18n/Dialogues";
	public static final String BUNDLE_QUESTS = "i18n/Quests";
	/**
	 * Each zone image shares its file name with a tile image under images/maps/tiles, for example
	 * shop.png; TOWN_ZONES uses town_1.png.
	 */
	public static final String ROUTE_TO_POND_ZONES = "images/maps/zones/route_to_pond.png";
	public static final String ROUTE_TO_BEACH_ZONES = "images/maps/zones/route_to_beach.png";
	public static final String SHOP_ZONES = "images/maps/zones/shop.png";
	public static final String INN_ZONES = "images/maps/zones/inn.png";
	public static final String TOWN_ZONES = "images/maps/zones/town_1.png";
	public static final String WINTER_ZONES = "images/maps/zones/winter.png";
	public static final String ROUTE_TO_WINTER_ZONES = "images/maps/zones/route_to_winter.png";
	public static final String INNSIDE_ZONES = "images/maps/zones/innside.png";

	public static final String NEXT_ICON = "images/icon/next.png";
	public static final String TOWNHALL_ZONES = "images/maps/zones/townhall.png";
	public static final String BLACKSMITH_ZONES = "images/maps/zones/blacksmith.png";
	public static final String SHOP_INTERIOR_ZONES = "images/maps/zones/shop_interior.png";
	public static final String BLACKSMITH_INTERIOR_ZONES = "images/maps/zones/blacksmith_interior.png";
	public static final String BEACH_ZONES = "images/maps/zones/beach.png";

	public static final String BOBBLE = "images/sheets/bobbles.png";
	public static final String BOBBLE_HOOKED = "images/sheets/bobbles_hooked.png";

	/**
	 * These are loaded as TextureAtlas, and the manager pulls in their page images as
	 * dependencies. Fetch them through getAtlas or getItemTexture, not getTexture.
	 */
	public static final String ICON_ATLAS = "images/icon/icons.atlas";
	public static final String WEATHER_ATLAS = "images/weather/weather.atlas";
	public static final String ITEMS_ATLAS = "images/sheets/fish.atlas";

	public static final String LOGO = "images/logo.png";
	public static final String PLAYER_SHEET_M = "images/sheets/player_m.png";
	public static final String PLAYER_SHEET_F = "images/sheets/player_f.png";
	public static final String ROD_STANDARD = "images/sheets/rod_standard.png";
	public static final String ROD_WAITING = "images/sheets/rod_waiting.png";
	public static final String ROD_CASTING = "images/sheets/rod_casting.png";

	public static final String MAYOR_SHEET = "images/sheets/mayor.png";
	public static final String BLACKSMITH_SHEET = "images/sheets/blacksmith.png";
	public static final String MERCHANT_SHEET = "images/sheets/merchant.png";
	public static final String QUEST_GIVER_SHEET = "images/sheets/questgiver.png";
	public static final String WIZARD_SHEET = "images/sheets/wizard.png";
	public static final String INNKEEPER_SHEET = "images/sheets/innkeeper.png";
	public static final String CHEF_SHEET = "images/sheets/chef.png";
	public static final String DANCER_SHEET = "images/sheets/dancer.png";
	public static final String FISHMONGER_SHEET = "images/sheets/fishmonger.png";
	public static final String GARDENER_SHEET = "images/sheets/gardener.png";
	public static final String GYPSY_SHEET = "images/sheets/gypsy.png";
	public static final String OLDMAN_SHEET = "images/sheets/oldman.png";
	public static final String TREASURER_SHEET = "images/sheets/treasurer.png";
	public static final String WOODSMAN_SHEET = "images/sheets/woodsman.png";

	/**
	 * Every portrait follows images/portraits/<name>_portrait.png, the pattern getPortrait
	 * rebuilds. A new portrait must keep that pattern and also be queued in load(), or lookups
	 * will miss it.
	 */
	public static final String PLAYER_M_PORTRAIT = "images/portraits/player_m_portrait.png";
	public static final String PLAYER_F_PORTRAIT = "images/portraits/player_f_portrait.png";
	public static final String MAYOR_PORTRAIT = "images/portraits/mayor_portrait.png";
	public static final String FISHMONGER_PORTRAIT = "images/portraits/fishmonger_portrait.png";
	public static final String INNKEEPER_PORTRAIT = "images/portraits/innkeeper_portrait.png";
	public static final String BLACKSMITH_PORTRAIT = "images/portraits/blacksmith_portrait.png";
	public static final String MERCHANT_PORTRAIT = "images/portraits/merchant_portrait.png";
	public static final String QUESTGIVER_PORTRAIT = "images/portraits/questgiver_portrait.png";
	public static final String TREASURER_PORTRAIT = "images/portraits/treasurer_portrait.png";
	public static final String WOODSMAN_PORTRAIT = "images/portraits/woodsman_portrait.png";
	public static final String OLDMAN_PORTRAIT = "images/portraits/oldman_portrait.png";
	public static final String WIZARD_PORTRAIT = "images/portraits/wizard_portrait.png";
	public static final String CHEF_PORTRAIT = "images/portraits/chef_portrait.png";
	public static final String GARDENER_PORTRAIT = "images/portraits/gardener_portrait.png";
	public static final String DANCER_PORTRAIT = "images/portraits/dancer_portrait.png";
	public static final String GYPSY_PORTRAIT = "images/portraits/gypsy_portrait.png";

	/**
	 * Particle effect files; the effect's images are loaded as part of loading each effect.
	 */
	public static final String SPLASH = "particles/splash/splash.p";
	public static final String CONFETTI = "particles/confetti/confetti_explosion.p";
	public static final String LEAVES = "particles/leaves/leaves.p";
	public static final String COIN_EXPLOSION = "particles/coin_explosion/coin_explosion.p";

	/**
	 * MUSIC_AUTUMN is queued as Music but MUSIC_RAIN and MUSIC_WINTER are queued as Sound, so each
	 * must be read back with the getter of its own type.
	 */
	public static final String MUSIC_AUTUMN = "music/autumn.ogg";
	public static final String MUSIC_RAIN = "music/rain.ogg";
	public static final String MUSIC_WINTER = "music/winter.ogg";
	/**
	 * All of these are queued as Music, so they are read back with getSfx or getMusic rather than
	 * getSound.
	 */
	public static final String SFX_TEXT = "sfx/text_sound.wav";
	public static final String SFX_COIN = "sfx/coin.ogg";
	public static final String SFX_DOOR = "sfx/door.ogg";
	public static final String SFX_CAST = "sfx/cast.ogg";
	public static final String SFX_SPLASH = "sfx/splash.ogg";
	public static final String SFX_WAVES = "sfx/waves.wav";
	public static final String SFX_CLICK = "sfx/click.ogg";
	public static final String SFX_FOOTSTEP = "sfx/footstep.ogg";
	public static final String SFX_FOOTSTEP_INDOORS = "sfx/footstep_indoors.ogg";

	/**
	 * Plain string keys like SOUND_ON, not paths, and never queued for loading.
	 */
	public static final String LAST_PLAYED = "LAST_PLAYED";
	public static final String SAVE_1 = "SAVE_1";
	public static final String SAVE_2 = "SAVE_2";
	public static final String SAVE_3 = "SAVE_3";

	public static final String INVENTORY = "images/inventory.png";
	public static final String BED = "images/icon/bed.png";
	public static final String WOODTILE = "images/icon/woodtile.png";

	/**
	 * One manager for the whole process. Everything queued in load() lives here until dispose(),
	 * and it is public, so callers can also query it directly.
	 */
	public static final AssetManager assetManager = new AssetManager();

	/**
	 * Only queues requests and returns at once; no asset can be fetched until isReady() has
	 * returned true. Each path is queued with a fixed class, and every later get must name that
	 * same class.
	 */
	public static void load() {
		// The skin's own dependencies, such as its atlas, are resolved by the manager.
		assetManager.load(SKIN, Skin.class);

		assetManager.load(TOWN_1, Texture.class);
		assetManager.load(TOWN_2, Texture.class);
		assetManager.load(TOWN_ZONES, Texture.class);
		assetManager.load(TITLESCREEN, Texture.class);
		assetManager.load(ROUTE_TO_WINTER_1, Texture.class);
		assetManager.load(ROUTE_TO_WINTER_2, Texture.class);
		assetManager.load(ROUTE_TO_WINTER_ZONES, Texture.class);
		assetManager.load(FISH_SHADOW, Texture.class);
		assetManager.load(INN, Texture.class);
		assetManager.load(INN_ZONES, Texture.class);
		assetManager.load(GRUMBLE, Texture.class);
		assetManager.load(INNSIDE, Texture.class);

		assetManager.load(FISHING_ROD, Texture.class);
		assetManager.load(INDICATOR, Texture.class);
		assetManager.load(FISHING_POND, Texture.class);
		assetManager.load(SHELL, Texture.class);

		assetManager.load(EXCLAMATION, Texture.class);
		assetManager.load(TIRED, Texture.class);
		assetManager.load(ELLIPSES, Texture.class);
		assetManager.load(QUESTION, Texture.class);
		assetManager.load(SPEECH_BUBBLE, Texture.class);

		assetManager.load(BLANK, Texture.class);
		assetManager.load(BLANK_DARK, Texture.class);
		assetManager.load(RAINDROP, Texture.class);
		assetManager.load(FLYING_BOBBLE, Texture.class);
		assetManager.load(STAR, Texture.class);
		assetManager.load(TUTORIAL_POND, Texture.class);
		assetManager.load(WINTER, Texture.class);
		assetManager.load(RAFT, Texture.class);
		assetManager.load(COIN, Texture.class);
		assetManager.load(UPGRADE_GEM, Texture.class);
		assetManager.load(SAVEBOOK, Texture.class);
		assetManager.load(BED, Texture.class);
		assetManager.load(BEACH, Texture.class);
		assetManager.load(BEACH_ZONES, Texture.class);

		assetManager.load(ROUTE_TO_BEACH, Texture.class);
		assetManager.load(ROUTE_TO_BEACH_ZONES, Texture.class);
		assetManager.load(ROUTE_TO_POND, Texture.class);
		assetManager.load(ROUTE_TO_POND_ZONES, Texture.class);

		assetManager.load(BLACKSMITH, Texture.class);
		assetManager.load(BLACKSMITH_ZONES, Texture.class);
		assetManager.load(TOWNHALL, Texture.class);
		assetManager.load(TOWNHALL_ZONES, Texture.class);
		assetManager.load(SHOP, Texture.class);
		assetManager.load(SHOP_ZONES, Texture.class);
		assetManager.load(BLACKSMITH_INTERIOR, Texture.class);
		assetManager.load(BLACKSMITH_INTERIOR_ZONES, Texture.class);
		assetManager.load(SHOP_INTERIOR, Texture.class);
		assetManager.load(SHOP_INTERIOR_ZONES, Texture.class);
		assetManager.load(BOBBLE, Texture.class);
		assetManager.load(BOBBLE_HOOKED, Texture.class);
		assetManager.load(OCEAN_SHEET, Texture.class);
		assetManager.load(ICON_ATLAS, TextureAtlas.class);
		assetManager.load(WEATHER_ATLAS, TextureAtlas.class);
		assetManager.load(ITEMS_ATLAS, TextureAtlas.class);

		assetManager.load(LOGO, Texture.class);
		assetManager.load(PLAYER_SHEET_M, Texture.class);
		assetManager.load(PLAYER_SHEET_F, Texture.class);
		assetManager.load(ROD_STANDARD, Texture.class);
		assetManager.load(ROD_WAITING, Texture.class);
		assetManager.load(ROD_CASTING, Texture.class);
		assetManager.load(MAYOR_SHEET, Texture.class);
		assetManager.load(BLACKSMITH_SHEET, Texture.class);
		assetManager.load(MERCHANT_SHEET, Texture.class);
		assetManager.load(QUEST_GIVER_SHEET, Texture.class);
		assetManager.load(WIZARD_SHEET, Texture.class);
		assetManager.load(INNKEEPER_SHEET, Texture.class);
		assetManager.load(CHEF_SHEET, Texture.class);
		assetManager.load(DANCER_SHEET, Texture.class);
		assetManager.load(FISHMONGER_SHEET, Texture.class);
		assetManager.load(GARDENER_SHEET, Texture.class);
		assetManager.load(GYPSY_SHEET, Texture.class);
		assetManager.load(OLDMAN_SHEET, Texture.class);
		assetManager.load(TREASURER_SHEET, Texture.class);
		assetManager.load(WOODSMAN_SHEET, Texture.class);

		assetManager.load(PLAYER_M_PORTRAIT, Texture.class);

		assetManager.load(MAYOR_PORTRAIT, Texture.class);
		assetManager.load(FISHMONGER_PORTRAIT, Texture.class);
		assetManager.load(INNKEEPER_PORTRAIT, Texture.class);
		assetManager.load(BLACKSMITH_PORTRAIT, Texture.class);
		assetManager.load(MERCHANT_PORTRAIT, Texture.class);
		assetManager.load(QUESTGIVER_PORTRAIT, Texture.class);
		assetManager.load(TREASURER_PORTRAIT, Texture.class);
		assetManager.load(WOODSMAN_PORTRAIT, Texture.class);
		assetManager.load(OLDMAN_PORTRAIT, Texture.class);
		assetManager.load(WIZARD_PORTRAIT, Texture.class);
		assetManager.load(CHEF_PORTRAIT, Texture.class);
		assetManager.load(GARDENER_PORTRAIT, Texture.class);
		assetManager.load(DANCER_PORTRAIT, Texture.class);
		assetManager.load(PLAYER_F_PORTRAIT, Texture.class);
		assetManager.load(GYPSY_PORTRAIT, Texture.class);

		assetManager.load(TREE_1, Texture.class);
		assetManager.load(TREE_2, Texture.class);
		assetManager.load(TREE_3, Texture.class);
		assetManager.load(TREE_4, Texture.class);
		assetManager.load(BUSH_1, Texture.class);
		assetManager.load(BUSH_2, Texture.class);
		assetManager.load(BUSH_3, Texture.class);
		assetManager.load(WEED_1, Texture.class);
		assetManager.load(WEED_3, Texture.class);
		assetManager.load(WELL, Texture.class);
		assetManager.load(BARREL, Texture.class);
		assetManager.load(SIGNPOST, Texture.class);
		assetManager.load(NPC_SHADOW, Texture.class);

		assetManager.load(NEXT_ICON, Texture.class);
		assetManager.load(FISHDEX, Texture.class);
		assetManager.load(INVENTORY, Texture.class);

		assetManager.load(WOODTILE, Texture.class);

		assetManager.load(CONFETTI, ParticleEffect.class);
		assetManager.load(LEAVES, ParticleEffect.class);
		assetManager.load(SPLASH, ParticleEffect.class);
		assetManager.load(COIN_EXPLOSION, ParticleEffect.class);

		assetManager.load(BUNDLE, I18NBundle.class);
		assetManager.load(BUNDLE_DIALOGUES, I18NBundle.class);
		assetManager.load(BUNDLE_QUESTS, I18NBundle.class);

		// The type chosen here decides the getter: MUSIC_AUTUMN is fetched by getMusic, while the
		// next two are fetched only by getSound.
		assetManager.load(MUSIC_AUTUMN, Music.class);
		assetManager.load(MUSIC_RAIN, Sound.class);
		assetManager.load(MUSIC_WINTER, Sound.class);

		// Short effects are queued as Music, so each one is a streamed Music instance shared by
		// every caller.
		assetManager.load(SFX_TEXT, Music.class);
		assetManager.load(SFX_COIN, Music.class);
		assetManager.load(SFX_DOOR, Music.class);
		assetManager.load(SFX_CAST, Music.class);
		assetManager.load(SFX_SPLASH, Music.class);
		assetManager.load(SFX_WAVES, Music.class);
		assetManager.load(SFX_CLICK, Music.class);
		assetManager.load(SFX_FOOTSTEP, Music.class);
		assetManager.load(SFX_FOOTSTEP_INDOORS, Music.class);

	}

	/**
	 * Works only for a path queued as TextureAtlas (ICON_ATLAS, WEATHER_ATLAS, ITEMS_ATLAS); any
	 * other path makes get throw GdxRuntimeException.
	 */
	public static TextureAtlas getAtlas(String atlas) {
		return assetManager.get(atlas, TextureAtlas.class);

	}

	/**
	 * Looks up a named region in the items atlas. findRegion returns null when no region has that
	 * name, so callers must handle null rather than expect an exception.
	 */
	public static TextureRegion getItemTexture(String name) {
		return assetManager.get(ITEMS_ATLAS, TextureAtlas.class).findRegion(
				name);
	}

	public static ParticleEffect getParticleEffect(String path) {
		return assetManager.get(path, ParticleEffect.class);
	}

	/**
	 * Main UI text bundle; a separate bundle serves dialogues and another serves quests.
	 */
	public static I18NBundle i18n() {
		return assetManager.get(BUNDLE, I18NBundle.class);
	}

	/**
	 * Builds the entry name "key.dialogueKey" through KEY_TPL and reads it from the dialogue
	 * bundle, returning the bundle's error entry when the lookup comes back marked as missing. For
	 * example, a key "mayor" with a dialogue key "greeting" looks up "mayor.greeting".
	 */
	public static String getDialogue(String key, Dialogues dialogue) {
		String ret = dialogues().get(String.format(KEY_TPL, key, dialogue.key));
		// The "???" prefix is what I18NBundle returns for a missing key when it is set not to
		// throw. If the bundle throws on missing keys instead, the exception leaves this method
		// before the check is reached.
		if (ret.startsWith("???")) {
			// When the requested dialogue is itself ERROR, the composed key was "key.<error key>".
			// The plain ERROR entry is then returned directly, so the result never depends on the
			// caller's key.
			if (Dialogues.ERROR.key.equals(dialogue.key)) {
				return dialogues().get(Dialogues.ERROR.key);
			}
			// For any other dialogue, the missing text is replaced by the plain ERROR entry, which
			// is read without a prefix.
			ret = dialogues().get(Dialogues.ERROR.key);
		}
		return ret;
	}

	public static I18NBundle dialogues() {
		return assetManager.get(BUNDLE_DIALOGUES, I18NBundle.class);
	}

	public static Skin getSkin() {
		return assetManager.get(SKIN, Skin.class);
	}

	public static Music getMusic(String path) {
		return assetManager.get(path, Music.class);
	}

	public static Texture getTexture(String path) {
		return assetManager.get(path, Texture.class);
	}

	/**
	 * Each call runs one slice of loading and returns true only once every queued asset is loaded,
	 * so it must be called repeatedly, for example once per frame. After loading finishes it keeps
	 * returning true.
	 */
	public static boolean isReady() {
		return assetManager.update();
	}

	/**
	 * Unloads and disposes every asset the shared manager holds; after this, every getter here
	 * fails for any path.
	 */
	public static void dispose() {
		assetManager.dispose();
	}

	/**
	 * Same lookup as getMusic, kept for the SFX_ paths, which were queued as Music.
	 */
	public static Music getSfx(String sfx) {
		return assetManager.get(sfx, Music.class);
	}

	/**
	 * For paths queued as Sound, such as MUSIC_RAIN and MUSIC_WINTER; a path queued as Music makes
	 * this get throw.
	 */
	public static Sound getSound(String sfx) {
		return assetManager.get(sfx, Sound.class);
	}

	/**
	 * Asks the backend for the store named "hgf" on each call. Values written through it persist
	 * only after flush() is called on the returned Preferences.
	 */
	public static Preferences prefs() {
		return Gdx.app.getPreferences("hgf");
	}

	public static I18NBundle quests() {
		return assetManager.get(BUNDLE_QUESTS, I18NBundle.class);
	}

	/**
	 * Derives a portrait path from a character name and falls back to the player's portrait
	 * whenever that path cannot be fetched.
	 */
	public static Texture getPortrait(String name) {
		// A null name skips path building and goes straight to the player's portrait.
		if (name == null) {
			return getPlayerPortrait();
		}
		// The player's own name is swapped for PlayerProfile's key, and the result is lowercased.
		// So "Mayor" becomes images/portraits/mayor_portrait.png, which is MAYOR_PORTRAIT's path.
		try {
			return getTexture(String.format("images/portraits/%s_portrait.png",
					(PlayerProfile.isPlayer(name) ? PlayerProfile
							.getPlayerKey() : name).toLowerCase()));
		} catch (GdxRuntimeException e) {
			// get throws GdxRuntimeException for any path that was not loaded, so a name without a
			// queued portrait shows the player's portrait instead.
			return getPlayerPortrait();
		}
	}

	/**
	 * Builds the path from PlayerProfile's key, lowercased. It resolves only when that names a
	 * portrait queued in load(), such as PLAYER_M_PORTRAIT or PLAYER_F_PORTRAIT; there is no
	 * fallback here, so any other key makes get throw.
	 */
	public static Texture getPlayerPortrait() {
		return getTexture(String.format("images/portraits/%s_portrait.png",
				PlayerProfile.getPlayerKey().toLowerCase()));
	}
}
