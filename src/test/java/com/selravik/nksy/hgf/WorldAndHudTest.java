/*
 * Runs a fixed sequence of checks on one game that InGame.start booted into a new game. It covers
 * town re-entry, draw order of a progress bar through HgfBatch, music on snow, a looping sound
 * toggled on and off, a question dialog's buttons and the night tint of new weather. The closing
 * test, which exits the shared application, has the highest Order, so it runs after all the
 * others. Tests that change shared state, such as weather, music playing or an open overlay, put
 * it back or close it before returning.
 */
package com.selravik.nksy.hgf;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.selravik.nksy.hgf.entity.CalendarController;
import com.selravik.nksy.hgf.entity.EntityManager;
import com.selravik.nksy.hgf.entity.npc.AbstractNPC;
import com.selravik.nksy.hgf.entity.npc.buildings.AbstractBuilding;
import com.selravik.nksy.hgf.entity.GameController;
import com.selravik.nksy.hgf.entity.npc.forageables.Forageable;
import com.selravik.nksy.hgf.model.saveable.UnlockableData;
import com.selravik.nksy.hgf.ui.DialogWindows;
import com.selravik.nksy.hgf.ui.dialogue.Conversation;
import com.selravik.nksy.hgf.ui.dialogue.DialogueLine;
import com.selravik.nksy.hgf.ui.dialogue.Question;
import com.selravik.nksy.hgf.ui.dialogue.QuestionOption;
import com.selravik.nksy.hgf.ui.windows.DialogWindowFactory;
import com.selravik.nksy.hgf.util.ProgressBarDrawer;
import com.selravik.nksy.hgf.weather.WeatherController;
import com.selravik.nksy.hgf.world.HgfWorld;
import com.selravik.nksy.hgf.world.TownFactory;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.mockito.InOrder;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

import static com.selravik.nksy.hgf.GameHarness.field;
import static com.selravik.nksy.hgf.GameHarness.onGame;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class WorldAndHudTest {

    @BeforeAll
    static void boot() {
        InGame.start();
    }

    /**
     * isInstance counts subclasses too, so AbstractBuilding counts every kind of building.
     */
    private static int count(HgfWorld world, Class<?> type) {
        EntityManager<AbstractNPC> npcs = field(world.getNpcController(), "npcs");
        int n = 0;
        for (AbstractNPC npc : npcs.getEntities()) {
            if (type.isInstance(npc)) {
                n++;
            }
        }
        return n;
    }

    @Test
    @Order(1)
    void enteringTheTownAgainReplacesItsBushesAndBuildings() {
        onGame(() -> {
            HgfWorld town = TownFactory.getTown();
            town.enterWorld();
            int bushes = count(town, Forageable.class);
            town.enterWorld();
            // The second entry must leave the bush count unchanged, so entering replaces the
            // bushes rather than adding more. The town must hold 3 buildings.
            assertEquals(bushes, count(town, Forageable.class));
            assertEquals(3, count(town, AbstractBuilding.class));
            return null;
        });
    }

    @Test
    @Order(2)
    void aProgressBarIsDrawnOverItsBackground() {
        // The mock batch is made outside, so the draw order can be verified on the test thread
        // after the game thread has run.
        Batch batch = mock(Batch.class);
        onGame(() -> {
            HgfBatch buffered = new HgfBatch(batch);
            // At x 0, y 10, a size of 8 by 1 and progress 0.5, the fill comes out 8 × 0.5 = 4
            // wide.
            ProgressBarDrawer.renderHorizontal(buffered, 0, 10, 8, 1, 0.5f);
            // Until draw is called, HgfBatch passes nothing to the mock batch.
            buffered.draw();
            return null;
        });
        InOrder order = inOrder(batch);
        order.verify(batch).draw(any(TextureRegion.class), eq(0f), eq(10f), eq(8f), eq(1f));
        // InOrder requires the full-width background to be drawn before the half-width fill.
        order.verify(batch).draw(any(TextureRegion.class), eq(0f), eq(10f), eq(4f), eq(1f));
    }

    @Test
    @Order(3)
    void snowSilencesTheMusic() {
        Music autumn = mock(Music.class);
        onGame(() -> {
            // Playing is switched on and the mock set as current, so snow has music to stop.
            Main.getMusicController().setPlaying(true);
            Main.getMusicController().setMusic(autumn);
            Main.playWeather("SNOW");
            return null;
        });
        verify(autumn).stop();
        // Sunny weather is put back, so the tests that follow do not run under snow.
        GameHarness.run(() -> Main.playWeather("SUN"));
    }

    @Test
    @Order(4)
    void aLoopStoppedBySwitchingSoundOffPlaysAgainWhenItIsBackOn() {
        Sound loop = mock(Sound.class);
        onGame(() -> {
            // addAsset is private in AssetManager, so it is invoked by reflection to register the
            // mock under a path without loading any file.
            Method addAsset = AssetManager.class.getDeclaredMethod("addAsset", String.class, Class.class, Object.class);
            addAsset.setAccessible(true);
            addAsset.invoke(Assets.assetManager, "sfx/test_loop.ogg", Sound.class, loop);
            SfxController sfx = Main.getSfxController();
            // loopSound follows each of four switches, off, on, off, on. The mock must loop
            // exactly twice, once for each time sound is on.
            for (boolean on : new boolean[] {false, true, false, true}) {
                sfx.setPlaying(on);
                sfx.loopSound("sfx/test_loop.ogg");
            }
            return null;
        });
        verify(loop, times(2)).loop();
    }

    @Test
    @Order(5)
    void aConversationOpeningWithAQuestionShowsItsButtons() {
        Conversation answer = new Conversation(new DialogueLine(null, null, "Fine.", null));
        GameHarness.run(() -> GameController.getHudController().triggerConversation(new Conversation(
                new Question(null, "Well?", new QuestionOption("Yes", answer), new QuestionOption("No", answer)))));
        // Leaves 1.5 seconds of frames for the dialog to show its question.
        GameHarness.play(1.5f);
        TextButton yes = field(DialogWindowFactory.getInstance(DialogWindows.DIALOGUE), "button1");
        // button1 holds the first option, and it must accept touches.
        assertEquals(Touchable.enabled, onGame(yes::getTouchable));
        // The overlay is closed, so later tests are not blocked by an open dialog.
        GameHarness.run(() -> GameController.getHudController().hideOverlay());
    }

    @Test
    @Order(6)
    void weatherStartedAtNightTintsTheScreenAtOnce() {
        onGame(() -> {
            int hour = CalendarController.hour;
            CalendarController.hour = 22;
            WeatherController weather = new WeatherController();
            // Removed right after construction, so this controller does not stay among the
            // calendar's observers.
            CalendarController.observerList.remove(weather);
            weather.update();
            // After a single update at hour 22, the overlay must already be black at 0.3 alpha.
            assertEquals(new Color(0f, 0f, 0f, 0.3f), field(weather, "overlay"));
            CalendarController.hour = hour;
            return null;
        });
    }

    @Test
    @Order(9)
    void closingTheGameAfterSeeingBothTownsThrowsNothing() throws InterruptedException {
        onGame(() -> {
            TownFactory.getTown().enterWorld();
            UnlockableData.get().unlock("TOWN_BRIDGE");
            // Entering before and after the TOWN_BRIDGE unlock has both town layouts built before
            // the game closes.
            TownFactory.getTown().enterWorld();
            return null;
        });
        GameHarness.exit();
        // exit waits for dispose, so any exception thrown while disposing is already recorded
        // here.
        assertNull(GameHarness.crash.get());
    }
}
