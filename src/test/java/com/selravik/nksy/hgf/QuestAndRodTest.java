/*
 * Checks rod upgrades bought through the upgrade window's strength button, quest completion that
 * unlocks another giver's quest, and fish requirements matched against the inventory. Every test
 * runs on the game thread of one game that InGame.start booted into a new game. Changes such as
 * currency, rod level and completed quests carry over between tests. The fish test clears the
 * inventory both before and after its checks.
 */
package com.selravik.nksy.hgf;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.selravik.nksy.hgf.model.FishInstance;
import com.selravik.nksy.hgf.model.FishRequirement;
import com.selravik.nksy.hgf.model.FishingRod;
import com.selravik.nksy.hgf.model.quest.Quest;
import com.selravik.nksy.hgf.model.quest.QuestData;
import com.selravik.nksy.hgf.model.saveable.PlayerInventory;
import com.selravik.nksy.hgf.model.saveable.PlayerProfile;
import com.selravik.nksy.hgf.ui.DialogWindows;
import com.selravik.nksy.hgf.ui.windows.DialogWindowFactory;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static com.selravik.nksy.hgf.GameHarness.field;
import static com.selravik.nksy.hgf.GameHarness.onGame;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class QuestAndRodTest {

    @BeforeAll
    static void boot() {
        InGame.start();
    }

    @Test
    void eachRodUpgradeRaisesTheLevelAndSoTheNextCost() {
        onGame(() -> {
            FishingRod rod = PlayerInventory.get().getEquippedRod();
            // Two gems, one for each press of the strength button below.
            rod.upgradeGems = 2;
            // Adjusts by the difference, so the balance is exactly 5000 whatever it was: 1200 gets
            // +3800.
            PlayerProfile.adjustCurrency(5000 - PlayerProfile.getCurrency());
            Object window = DialogWindowFactory.getInstance(DialogWindows.UPGRADE_ROD);
            TextButton strength = field(field(window, "upgradeRodView"), "upgradeStr");

            // Firing a ChangeEvent runs the button's change listeners as a click would.
            strength.fire(new ChangeListener.ChangeEvent());
            assertEquals(2, rod.level);
            assertEquals(4500, PlayerProfile.getCurrency());
            strength.fire(new ChangeListener.ChangeEvent());
            assertEquals(3, rod.level);
            // The two upgrades cost 500 and then 1000, as the level went from 1 to 2 and then 3;
            // strength ends at 7.
            assertEquals(3500, PlayerProfile.getCurrency());
            assertEquals(7, rod.strength);

            // The blacksmith's task asks for a rod of level 2.
            Quest rodQuest = QuestData.get().get("BLACKSMITH_1");
            QuestData.get().accept(rodQuest);
            // By now the rod is level 3, which meets the quest's level-2 requirement, so
            // completion is expected.
            QuestData.get().complete(rodQuest);
            assertTrue(rodQuest.isCompleted());
            return null;
        });
    }

    @Test
    void completingAQuestThatUnlocksOffersTheQuestWaitingForIt() {
        onGame(() -> {
            // The woodsman's task waits for the town bridge, which the treasurer's task unlocks.
            assertNull(QuestData.get().nextIncompleteQuestFor("WOODSMAN"));
            // Tops up currency before the treasurer's task is accepted and completed.
            PlayerProfile.adjustCurrency(500);
            Quest bridge = QuestData.get().get("TREASURER_1");
            QuestData.get().accept(bridge);
            QuestData.get().complete(bridge);
            assertTrue(bridge.isCompleted());
            // Completing the bridge task must make WOODSMAN_1 itself the woodsman's next quest.
            assertSame(QuestData.get().get("WOODSMAN_1"), QuestData.get().nextIncompleteQuestFor("WOODSMAN"));
            return null;
        });
    }

    @Test
    void aWantedFishIsMetByAnyHeldFishThatMatches() {
        onGame(() -> {
            // The live list is cleared, so fish caught or added by earlier tests cannot satisfy
            // the requirement.
            PlayerInventory.get().getFishInventory().get().clear();
            FishRequirement wanted = new FishRequirement();
            wanted.name = "GOLDFISH";
            // With no fish held, the requirement is not met.
            assertFalse(wanted.met());
            // A non-matching CARP sits beside the GOLDFISH, so the requirement must look past it
            // to the match.
            for (String key : new String[] {"GOLDFISH", "CARP"}) {
                FishInstance fish = new FishInstance();
                fish.key = key;
                PlayerInventory.get().getFishInventory().get().add(fish);
            }
            assertTrue(wanted.met());
            PlayerInventory.get().getFishInventory().get().clear();
            return null;
        });
    }
}
