package com.selravik.nksy.hgf.model.saveable;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Json;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.Main;
import com.selravik.nksy.hgf.entity.GameController;
import com.selravik.nksy.hgf.screens.ScreenController;

/**
 * Centralized static class for handling all game saving and loading.
 * Saves all variables from each module or instance to JSON in the local preferences.
 */
public class GameDataSaverLoader {
    /** Json for saving/loading. */
    private static final Json json = new Json();

    /**
     * Take all the data points in the game and persist them to the file system.
     * @param save the name of the save (file/preference path)
     */
    public static void saveTo(String save) {
        Preferences prefs = Assets.prefs();
        // The snapshot is built at call time and stored as pretty-printed JSON under the slot name
        // as the preference key.
        prefs.putString(save, json.prettyPrint(new GameSaveDto().populate()));
        // Remembers the most recent slot; delete clears this key when it removes that same slot.
        prefs.putString("LAST_PLAYED", save);
        // libGDX Preferences reach storage only on flush; without it the save can stay in memory
        // only.
        prefs.flush();
        Main.displayShort(Assets.getTexture("images/icon/savebook.png"),
                Assets.i18n().format("SUCCESSFULLY_SAVED_TO", Assets.i18n().get(save)));
    }

    /**
     * Take a selected game save and load all the data back into the game models.
     * @param save the name of the path/location of the save (file/preference path)
     */
    public static void loadFrom(String save) {
        // The controllers are filled before initializeFromSave and the screen change, so the game
        // screen starts from the loaded state.
        json.fromJson(GameSaveDto.class, Assets.prefs().getString(save)).unpack();
        GameController.initializeFromSave();
        ScreenController.get().transitionTo("GAME");
        Main.displayShort(Assets.getTexture("images/icon/savebook.png"),
                Assets.i18n().format("SUCCESSFULLY_LOADED_FROM", Assets.i18n().get(save)));
    }

    /** Reset the game and all model data. */
    public static void reset() {
        // PlayerProfile is static and is reset directly; the others are singletons and are reset
        // through get().
        PlayerProfile.reset();
        PlayerInventory.get().reset();
        Fishdex.get().reset();
        UnlockableData.get().reset();
        QuestProgress.get().reset();
    }

    /**
     * Delete the saved data that was stored in the chosen location.
     * @param save the name of the path/location of the save (file/preference path)
     */
    public static void delete(String save) {
        Preferences prefs = Assets.prefs();
        prefs.remove(save);
        // LAST_PLAYED is removed only when it points at the slot being deleted; other slots keep
        // it.
        if (save.equals(prefs.getString("LAST_PLAYED"))) {
            prefs.remove("LAST_PLAYED");
        }
        prefs.flush();
    }

    /**
     * Check if a save game exists in a particular slot.
     * @param save the name of the path/location of the save (file/preference path)
     * @return true if the save field is non-empty.
     */
    public static boolean hasSaveData(String save) {
        // A slot whose key holds an empty string counts as having no save, the same test
        // GameSaveDto.load uses.
        return Assets.prefs().contains(save) && !Assets.prefs().getString(save).isEmpty();
    }
}
