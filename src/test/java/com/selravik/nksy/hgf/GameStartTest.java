/*
 * Drives the game from boot through the title screen into a new game in the starting pond. It then
 * checks the fish shadow count and that tapping the tutorial mayor opens a dialog. It boots with
 * GameHarness.start rather than InGame.start, so it makes the title screen's transition itself.
 * Its shadows helper is also used by FishingTest.
 */
package com.selravik.nksy.hgf;

import com.selravik.nksy.hgf.entity.CalendarController;
import com.selravik.nksy.hgf.entity.EntityManager;
import com.selravik.nksy.hgf.entity.FishShadow;
import com.selravik.nksy.hgf.entity.GameController;
import com.selravik.nksy.hgf.entity.npc.AbstractNPC;
import com.selravik.nksy.hgf.entity.npc.characters.TutorialMayor;
import com.selravik.nksy.hgf.screens.ScreenController;
import com.selravik.nksy.hgf.screens.TitleScreen;
import com.selravik.nksy.hgf.world.WorldController;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static com.selravik.nksy.hgf.GameHarness.field;
import static com.selravik.nksy.hgf.GameHarness.onGame;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class GameStartTest {

    @BeforeAll
    static void boot() {
        GameHarness.start();
    }

    @Test
    void startShowsTheTitleScreenAndNewGameEntersTheStartingPond() {
        // One second of frames lets the title screen show before it is checked and before the
        // transition is asked for.
        GameHarness.play(1f);
        assertInstanceOf(TitleScreen.class, onGame(() -> field(ScreenController.get(), "current")));

        GameHarness.run(() -> ScreenController.get().transitionTo(ScreenController.GAME));
        // Three seconds give the screen transition time to finish before the world is checked.
        GameHarness.play(3f);
        assertNull(GameHarness.crash.get());
        assertSame(WorldController.startingPond, onGame(() -> WorldController.get().getCurrentWorld()));

        // The fish shadows are kept by the shadow controller's entity manager, one per fish.
        int shadows = onGame(() -> shadows().getEntities().size);
        int fish = WorldController.startingPond.getNumberFish();
        // At night the expected count is the fish count times 1.5, truncated: 10 fish give 15
        // shadows, 7 give 10.
        int expected = onGame(() -> CalendarController.nightTime()) ? (int) (fish * 1.5f) : fish;
        assertEquals(expected, shadows);

        // The tutorial mayor stands in the pond and takes a tap through the NPC controller.
        EntityManager<AbstractNPC> npcs = field(WorldController.startingPond.getNpcController(), "npcs");
        AbstractNPC mayor = null;
        // The last TutorialMayor in the list is kept. If there is none, mayor stays null and the
        // tap step fails inside onGame.
        for (AbstractNPC npc : npcs.getEntities()) {
            if (npc instanceof TutorialMayor) {
                mayor = npc;
            }
        }
        // Copied into an effectively final local so the lambda below can use it.
        AbstractNPC tutorialMayor = mayor;
        assertTrue(onGame(() -> {
            // The opening monologue is closed first, since an open dialog takes no taps.
            GameController.getHudController().hideOverlay();
            // The player is put 4 units left of the mayor, so the tap comes from close by.
            GameController.getPlayerController().setPosition(tutorialMayor.getPosition().x - 4, tutorialMayor.getPosition().y);
            // The tap lands on the mayor's middle, and processTap must report it handled.
            return WorldController.startingPond.getNpcController().processTap(tutorialMayor.getMid().x, tutorialMayor.getMid().y);
        }));
        assertTrue(onGame(() -> GameController.getHudController().isShowingDialog()));
    }

    static EntityManager<FishShadow> shadows() {
        // Reaches the shadow manager through two private fields, the shadow controller and its
        // entity manager.
        Object shadowController = field(GameController.getPlayerController().getFishingController(), "shadowController");
        return field(shadowController, "shadowManager");
    }
}
