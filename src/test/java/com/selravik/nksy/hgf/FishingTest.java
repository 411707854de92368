/*
 * Checks casting with bait, hooking a fish, rod wear and particle-effect scaling against one
 * running game that InGame.start boots into a new game. Each in-game check runs its body on the
 * game thread through onGame and returns a value for the test thread to assert on. The two casting
 * tests reset the fishing controller before returning, so the next test finds no cast in progress.
 * The rod test builds its own rod and fish types and touches no game state.
 */
package com.selravik.nksy.hgf;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Vector2;
import com.selravik.nksy.hgf.dto.FishType;
import com.selravik.nksy.hgf.dto.Item;
import com.selravik.nksy.hgf.dto.ItemDatabase;
import com.selravik.nksy.hgf.entity.BaitController;
import com.selravik.nksy.hgf.entity.FishShadow;
import com.selravik.nksy.hgf.entity.FishingController;
import com.selravik.nksy.hgf.entity.GameController;
import com.selravik.nksy.hgf.entity.Splash;
import com.selravik.nksy.hgf.model.FishingRod;
import com.selravik.nksy.hgf.model.saveable.PlayerProfile;
import com.selravik.nksy.hgf.ui.ExpBar;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static com.selravik.nksy.hgf.GameHarness.field;
import static com.selravik.nksy.hgf.GameHarness.onGame;
import static com.selravik.nksy.hgf.GameHarness.setField;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class FishingTest {

    @BeforeAll
    static void boot() {
        InGame.start();
    }

    /**
     * Looked up through the player controller on every call, so it always reads the controller the
     * running game currently holds.
     */
    private static FishingController fishing() {
        return GameController.getPlayerController().getFishingController();
    }

    @Test
    void theEquippedBaitAttractsOnEveryCast() {
        assertEquals(2.0f, onGame(() -> {
            Item bait = ItemDatabase.get("SMALL_BAIT");
            BaitController.get().equip(bait);
            Vector2 water = InGame.waterNearPlayer(fishing().getRod().getRange());
            fishing().startFishing(water.x, water.y);
            // The reset ends the first cast, so the second startFishing begins a fresh cast rather
            // than joining the old one.
            fishing().reset();
            // The second cast after the first one ended.
            fishing().startFishing(water.x, water.y);
            // The factor is read only after the second cast, so a bait effect that lasted for the
            // first cast alone would fail the 2.0 check. It is keyed by the bait's first
            // comma-separated tag.
            float factor = BaitController.get().getBaitAttractionFactor(bait.tags.split(",")[0]);
            fishing().reset();
            return factor;
        }));
    }

    @Test
    void aLuckyCastHooksTheFishBesideTheBobble() {
        assertTrue(onGame(() -> {
            FishingRod rod = fishing().getRod();
            int luck = rod.luck;
            // The original luck is saved first and put back before returning, so later tests see
            // the rod's real luck.
            rod.luck = 100;
            Vector2 water = InGame.waterNearPlayer(rod.getRange());
            for (FishShadow shadow : GameStartTest.shadows().getEntities()) {
                // A shadow's position is its lower-left corner, so subtracting half its size
                // centres it on the water point: a 2x1 shadow at water (10, 5) gets position (9,
                // 4.5).
                shadow.getPosition().set(water).sub(shadow.getWidth() / 2, shadow.getHeight() / 2);
            }
            // The cast has just landed on the water.
            fishing().getCastingController().getBobblePosition().set(water);
            // The state is written by reflection, so the cast needs no frames to reach its end.
            setField(fishing().getCastingController(), "state", "FINISHED");
            // A single update of the fishing controller is what must hook the fish.
            fishing().update();
            boolean hooked = fishing().isFishHooked();
            rod.luck = luck;
            fishing().reset();
            return hooked;
        }));
    }

    @Test
    void rodStrengthCountsBelowItsMaximumAndACatchNeverRepairsTheRod() {
        FishingRod rod = new FishingRod();
        rod.strength = 25;
        // A strength of 25 is expected to give a scare chance of 0.25 and a throw duration of 0.2.
        assertEquals(0.5f * 0.5f, rod.getScareChance(), 1e-6);
        assertEquals(0.2f, rod.getThrowDuration(), 1e-6);

        FishType strongFish = new FishType();
        strongFish.level = 9;
        strongFish.updateStats();
        rod.caughtSomething(strongFish);
        // Durability stays at 100 after the level-9 catch. After the level-1 catch it is 80, so
        // that catch costs 20 and neither catch raises it.
        assertEquals(100f, rod.durability);
        FishType weakFish = new FishType();
        weakFish.level = 1;
        weakFish.updateStats();
        rod.caughtSomething(weakFish);
        assertEquals(80f, rod.durability);
    }

    @Test
    void particleEffectsKeepTheirScaleWhenStartedAgain() {
        onGame(() -> {
            Splash splash = new Splash();
            // reset restarts the splash, and the check below requires its scale to stay at a
            // quarter of the loaded asset's.
            splash.reset();
            assertScaled(splash, Assets.SPLASH, 0.25f);

            // The currency change followed by a HUD update is what the test relies on to have
            // started the coin explosion before its scale is read.
            PlayerProfile.adjustCurrency(10);
            GameController.getHudController().update();
            ParticleEffect coins = field(GameController.getHudController(), "coinExplosion");
            assertScaled(coins, Assets.COIN_EXPLOSION, 5f);
            // The first emitter's duration must still be 1 after the start.
            assertEquals(1f, (float) field(coins.getEmitters().first(), "duration"));

            ExpBar expBar = field(GameController.getHudController(), "expView");
            expBar.onLevelUp();
            assertScaled(field(expBar, "lvConfetti"), Assets.CONFETTI, 3f);
            return null;
        });
    }

    /**
     * Only the first emitter's highest X scale is compared, against the same value in the effect
     * loaded from Assets times the factor. For example, a loaded value of 2 with a factor of 0.25
     * must read 0.5, within 1e-4.
     */
    private static void assertScaled(ParticleEffect effect, String path, float scale) {
        float original = Assets.getParticleEffect(path).getEmitters().first().getXScale().getHighMax();
        assertEquals(original * scale, effect.getEmitters().first().getXScale().getHighMax(), 1e-4);
    }
}
