/*
 * Sets up the tutorial pond where a new game starts: one portal along the whole left edge to the
 * pond route, two signposts, the tutorial mayor and five fish. Entering schedules the opening
 * monologue as a conversation spoken by the player. Every arrival puts the player at the fixed
 * starting position, whatever the previous location.
 */
package com.selravik.nksy.hgf.world;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.DialogueController;
import com.selravik.nksy.hgf.Main;
import com.selravik.nksy.hgf.entity.GameController;
import com.selravik.nksy.hgf.entity.PlayerController;
import com.selravik.nksy.hgf.entity.npc.characters.TutorialMayor;
import com.selravik.nksy.hgf.entity.npc.interact.Signpost;
import com.selravik.nksy.hgf.model.PortraitHelper;
import com.selravik.nksy.hgf.model.saveable.PlayerProfile;
import com.selravik.nksy.hgf.ui.dialogue.Conversation;
import com.selravik.nksy.hgf.ui.dialogue.DialogueLine;

import java.util.List;

public class StartingPond extends HgfWorld {
    private static final String[] HABITATS = {"tutorial"};
    public static final Vector2 STARTING_POSITION = new Vector2(13, 18);

    public StartingPond() {
        // Uses the constructor form that takes no zone image path.
        super(HgfLocation.STARTING_POND, "images/maps/tiles/tutorial.png",
                HABITATS, 80, 80);
        // The portal carries the key FIRST_FISH. The action given to setOnFail shows an
        // exclamation icon with the MAYOR_1_TRY_AGAIN text, filled with the localized mayor name.
        WorldPortal portal = new WorldPortal(new Rectangle(0, 0, 5, getHeight()), HgfLocation.ROUTE_TO_POND, "FIRST_FISH");
        portal.setOnFail(new Runnable() {
            @Override
            public void run() {
                Main.displayShort(Assets.getTexture("images/emotion/exclamation.png"),
                        Assets.quests().format("MAYOR_1_TRY_AGAIN", Assets.i18n().get("MAYOR")));
            }
        });
        exits.add(portal);
        getNpcController().add(new Signpost("SIGNPOST", "FISHING_INSTRUCTIONS", new Vector2(18, 44)));
        getNpcController().add(new Signpost("SIGNPOST", "ROUTE_TO_TOWN", new Vector2(6, 55)));
        getNpcController().add(new TutorialMayor());

        numFish = 5;
    }

    @Override
    public void enterWorld() {
        // Each call schedules the monologue one second later. Every line is relabelled as PLAYER
        // and given the player's portrait, and then the lines are built into one conversation for
        // the HUD.
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                List<DialogueLine> convo = DialogueController.getDialogueLines(
                        Assets.i18n().get("OPENING_MONOLOGUE"));
                TextureRegion avatar = PortraitHelper.get().get(PlayerProfile.getPlayerKey());
                for (DialogueLine line : convo) {
                    line.speaker = "PLAYER";
                    line.textureRegion = avatar;
                }
                GameController.getHudController().triggerConversation(Conversation.build(convo));
            }
        }, 1f);
    }

    @Override
    public void enterFrom(PlayerController pc, HgfLocation from) {
        pc.setPosition(STARTING_POSITION);
    }
}
