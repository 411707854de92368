package com.selravik.nksy.hgf;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.selravik.nksy.hgf.entity.EntityManager;
import com.selravik.nksy.hgf.entity.npc.AbstractNPC;
import com.selravik.nksy.hgf.entity.npc.buildings.AbstractBuilding;
import com.selravik.nksy.hgf.entity.npc.forageables.Forageable;
import com.selravik.nksy.hgf.model.saveable.UnlockableData;
import com.selravik.nksy.hgf.util.ProgressBarDrawer;
import com.selravik.nksy.hgf.world.HgfWorld;
import com.selravik.nksy.hgf.world.TownFactory;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.mockito.InOrder;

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
import static org.mockito.Mockito.verify;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class WorldAndHudTest {

    @BeforeAll
    static void boot() {
        InGame.start();
    }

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
            assertEquals(bushes, count(town, Forageable.class));
            assertEquals(3, count(town, AbstractBuilding.class));
            return null;
        });
    }

    @Test
    @Order(2)
    void aProgressBarIsDrawnOverItsBackground() {
        Batch batch = mock(Batch.class);
        onGame(() -> {
            HgfBatch buffered = new HgfBatch(batch);
            ProgressBarDrawer.renderHorizontal(buffered, 0, 10, 8, 1, 0.5f);
            buffered.draw();
            return null;
        });
        InOrder order = inOrder(batch);
        order.verify(batch).draw(any(TextureRegion.class), eq(0f), eq(10f), eq(8f), eq(1f));
        order.verify(batch).draw(any(TextureRegion.class), eq(0f), eq(10f), eq(4f), eq(1f));
    }

    @Test
    @Order(3)
    void snowSilencesTheMusic() {
        Music autumn = mock(Music.class);
        onGame(() -> {
            Main.getMusicController().setPlaying(true);
            Main.getMusicController().setMusic(autumn);
            Main.playWeather("SNOW");
            return null;
        });
        verify(autumn).stop();
        GameHarness.run(() -> Main.playWeather("SUN"));
    }

    @Test
    @Order(4)
    void closingTheGameAfterSeeingBothTownsThrowsNothing() throws InterruptedException {
        onGame(() -> {
            TownFactory.getTown().enterWorld();
            UnlockableData.get().unlock("TOWN_BRIDGE");
            TownFactory.getTown().enterWorld();
            return null;
        });
        GameHarness.exit();
        assertNull(GameHarness.crash.get());
    }
}
