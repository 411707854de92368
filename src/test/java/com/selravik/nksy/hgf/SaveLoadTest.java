/*
 * Round-trips save slot SAVE_2. It changes an unlock, the calendar, currency and fish inventory,
 * then saves. It reads the raw JSON back from the preferences file on disk, then resets the game
 * data and loads the slot. Each value must come back after the load.
 */
package com.selravik.nksy.hgf;

import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.utils.Json;
import com.selravik.nksy.hgf.entity.CalendarController;
import com.selravik.nksy.hgf.model.FishInstance;
import com.selravik.nksy.hgf.model.saveable.Fishdex;
import com.selravik.nksy.hgf.model.saveable.GameDataSaverLoader;
import com.selravik.nksy.hgf.model.saveable.GameSaveDto;
import com.selravik.nksy.hgf.model.saveable.PlayerInventory;
import com.selravik.nksy.hgf.model.saveable.PlayerProfile;
import com.selravik.nksy.hgf.model.saveable.UnlockableData;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.util.Arrays;

import static com.selravik.nksy.hgf.GameHarness.onGame;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SaveLoadTest {

    @BeforeAll
    static void boot() {
        InGame.start();
    }

    @Test
    void aSavedSlotBringsBackTheUnlocksTheYearAndTheRest() {
        // The currency after the +250 is kept, so the value after loading can be compared with it.
        long currency = onGame(() -> {
            UnlockableData.get().unlock("FIRST_FISH");
            CalendarController.year = 3;
            CalendarController.date = 12;
            PlayerProfile.adjustCurrency(250);
            FishInstance goldfish = new FishInstance();
            goldfish.key = "GOLDFISH";
            PlayerInventory.get().getFishInventory().add(goldfish);
            GameDataSaverLoader.saveTo("SAVE_2");
            return PlayerProfile.getCurrency();
        });

        // A new start reads the slot back from the preferences file.
        GameSaveDto saved = new Json().fromJson(GameSaveDto.class,
                new HeadlessPreferences("hgf", GameHarness.PREFS_DIR).getString("SAVE_2"));
        assertTrue(Arrays.asList(saved.unlocked).contains("FIRST_FISH"));
        assertEquals(3, saved.year);

        onGame(() -> {
            GameDataSaverLoader.reset();
            // The calendar is set by hand, so the later year and date checks can only pass through
            // the load.
            CalendarController.year = 0;
            CalendarController.date = 1;
            // Confirms the reset cleared the unlock, so its return after loading comes from the
            // slot.
            assertFalse(UnlockableData.get().isUnlocked("FIRST_FISH"));
            // As after construction, the new equipped rod is one of the owned rods.
            assertTrue(PlayerInventory.get().getFishingRods().contains(PlayerInventory.get().getEquippedRod()));
            GameDataSaverLoader.loadFrom("SAVE_2");
            return null;
        });
        assertTrue(onGame(() -> UnlockableData.get().isUnlocked("FIRST_FISH")));
        assertEquals(3, (int) onGame(() -> CalendarController.year));
        assertEquals(12, (int) onGame(() -> CalendarController.date));
        assertEquals(currency, (long) onGame(PlayerProfile::getCurrency));
        // The one goldfish added before saving must be counted as caught after the load.
        assertEquals(1, (int) onGame(() -> Fishdex.get().numCaught("GOLDFISH")));
    }
}
