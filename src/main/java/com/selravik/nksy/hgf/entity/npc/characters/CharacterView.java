/*
 * Base for the town NPCs. The constructor slices a sprite sheet of 24x32-pixel frames into four
 * looping direction animations and a portrait. update turns the NPC toward its destination, and
 * draw queues whichever frame the facing and the animate flag select. A click turns the NPC toward
 * the player and opens the conversation that DialogueController.speakWith builds for its name. The
 * icon over its head is picked from save data and quest state in a fixed priority order.
 */
package com.selravik.nksy.hgf.entity.npc.characters;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.selravik.nksy.hgf.DialogueController;
import com.selravik.nksy.hgf.HgfBatch;
import com.selravik.nksy.hgf.entity.GameController;
import com.selravik.nksy.hgf.entity.npc.AbstractNPC;
import com.selravik.nksy.hgf.model.NPCDataFactory;
import com.selravik.nksy.hgf.model.quest.QuestData;
import com.selravik.nksy.hgf.model.saveable.NPCDatesController;
import com.selravik.nksy.hgf.ui.dialogue.Conversation;
import com.selravik.nksy.hgf.ui.dialogue.DialogueLine;

import java.util.List;

public class CharacterView extends AbstractNPC {

    /**
     * Facing codes read by getAnimation. Any value other than UP, RIGHT or LEFT, DOWN included,
     * selects the toward row.
     */
    private static final int UP = 0;
    private static final int DOWN = 2;
    private static final int LEFT = 3;
    private static final int RIGHT = 4;
    private static final int SPEED = 3;
    /**
     * Seconds each key frame stays on screen, as a libGDX Animation frame duration.
     */
    private final float ANIMATION_RATE = 0.8f;
    private final Rectangle npcBounds;
    protected final TextureRegion portrait;
    private final Animation<TextureRegion> away;
    private final Animation<TextureRegion> right;
    private final Animation<TextureRegion> toward;
    private final Animation<TextureRegion> left;
    private final Vector2 velocity;

    /**
     * Point the NPC turns toward on every update. The constructor and setPosition move it together
     * with the position.
     */
    private final Vector2 destination;
    /**
     * Scratch vector reused by faceDestination, so turning each frame allocates nothing.
     */
    private final Vector2 temp;

    private boolean animate;
    private int facingDirection;
    private final String name;
    private final int speed;

    public CharacterView(String name, Vector2 startingLocation, Texture spriteSheet) {
        super(name, startingLocation, null);
        this.name = name;
        npcBounds = new Rectangle();
        portrait = getPortrait(spriteSheet);
        speed = SPEED;
        velocity = new Vector2();

        setWidth(5f);
        setHeight(8f);

        getPosition().set(startingLocation);
        destination = new Vector2(getPosition());
        temp = new Vector2();

        // sprite sheet frames are 24x32 pixels
        TextureRegion[][] tmpFrames = new TextureRegion(spriteSheet).split(24, 32);

        // Sheet rows 0 to 3 are read as away, right, toward and left. Each row needs at least
        // three frames for pingPongFrames.
        away = new Animation<>(ANIMATION_RATE, pingPongFrames(tmpFrames[0]));
        right = new Animation<>(ANIMATION_RATE, pingPongFrames(tmpFrames[1]));
        toward = new Animation<>(ANIMATION_RATE, pingPongFrames(tmpFrames[2]));
        left = new Animation<>(ANIMATION_RATE, pingPongFrames(tmpFrames[3]));

        // At this point animate is still false and facing is the default 0 (UP), so the region
        // comes from the away row; only its backing sheet texture is passed on.
        setTexture(getDrawTexture().getTexture());
        setAnimate(true);
        face(DOWN);
    }

    /**
     * Turns a three-frame row into the cycle 0,1,2,1. Looping then sways back and forth instead of
     * jumping from the last frame to the first.
     */
    private TextureRegion[] pingPongFrames(TextureRegion[] frames) {
        return new TextureRegion[]{frames[0], frames[1], frames[2], frames[1]};
    }

    @Override
    public void update() {
        // While the destination equals the position, as the constructor and setPosition leave it,
        // this resolves to DOWN.
        faceDestination(destination);
    }

    @Override
    public void draw(HgfBatch batch) {
        batch.queue(getDrawTexture(),
                getPosition().x, getPosition().y, getWidth(), getHeight(),
                getPosition().y);
    }

    private Animation<TextureRegion> getAnimation() {
        switch (facingDirection) {
            case UP: return away;
            case RIGHT: return right;
            case LEFT: return left;
            default: return toward;
        }
    }

    public void setPosition(float x, float y) {
        getPosition().set(x, y);
        destination.set(x, y);
    }

    /**
     * Picks a facing from the offset's angle in degrees, counterclockwise from +x. From (10,10)
     * toward (10,20) the offset is (0,10) at 90 degrees, so UP; toward (4,10) it is 180, so LEFT.
     * Exactly 45 and 315 count as RIGHT, 135 and 225 as LEFT, and a zero offset falls back to
     * DOWN.
     */
    public void faceDestination(Vector2 destination) {
        temp.set(destination).sub(getPosition());
        if (temp.len() <= 0f) {
            face(DOWN);
            return;
        }

        float angle = temp.angle();

        if (angle <= 45 || angle >= 315) {
            face(RIGHT);
        } else if (angle > 45 && angle < 135) {
            face(UP);
        } else if (angle >= 135 && angle <= 225) {
            face(LEFT);
        } else {
            face(DOWN);
        }

    }

    public void face(int direction) {
        facingDirection = direction;
    }

    public void setAnimate(boolean animate) {
        this.animate = animate;
    }

    /**
     * Not animating shows frame 1 of the current row as a still pose. Otherwise the looping frame
     * comes from the shared game clock, so NPCs with the same facing step in time.
     */
    public TextureRegion getDrawTexture() {
        if (!animate) {
            return getAnimation().getKeyFrames()[1];
        }
        return getAnimation().getKeyFrame(GameController.getGameTime(), true);
    }

    /**
     * Uses the same 24x32 grid and takes row 2, column 1. That is the still frame of the toward
     * row, the image a non-animating DOWN-facing NPC shows.
     */
    public static TextureRegion getPortrait(Texture spriteSheet) {
        return new TextureRegion(spriteSheet).split(24, 32)[2][1];
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean onClick(Vector2 playerPosition) {
        // Turns toward the player before the conversation opens; the method always returns true.
        faceDestination(playerPosition);

        GameController.getHudController().triggerConversation(
                Conversation.build(
                        DialogueController.speakWith(name)
                )
        );
        return true;
    }

    @Override
    public boolean isNotWalkable(float x, float y) {
        // Blocks only a 2x2 square centred horizontally on the bottom edge of the bounds. With
        // x=10, width=5 and y=20 it spans x 11.5 to 13.5 and y 20 to 22, and Rectangle.contains
        // counts the edges as inside. The result of getBounds is ignored.
        getBounds();
        npcBounds.set(
                bounds.x + bounds.width / 2 - 1f, bounds.y,
                2f, 2f
        );
        return npcBounds.contains(x, y);
    }

    @Override
    public boolean isUnlocked() {
        return NPCDataFactory.get().isUnlocked(getName());
    }

    @Override
    protected String getEmotionString() {
        // Checked in order: a first meeting shows the exclamation even while working, and work
        // shows ellipses. An open quest shows the exclamation only if no blocking talk happened
        // today; otherwise the parent's icon is used.
        if (NPCDatesController.get().neverSpokenToBefore(getName())) {
            return "images/emotion/exclamation.png";
        }

        if (NPCDataFactory.get().isWorking(getName())) {
            return "images/emotion/ellipses.png";
        }

        if (!NPCDatesController.get().spokenBlockingToToday(getName()) &&
            QuestData.get().nextIncompleteQuestFor(getName()) != null) {
            return "images/emotion/exclamation.png";
        }

        return super.getEmotionString();
    }

    @Override
    public List<DialogueLine> getDialogue() {
        // Every subclass here except Mayor and TutorialMayor overrides this with its own lines.
        return null;
    }

    @Override
    public void onDeath() {

    }

    @Override
    public void onEntry() {

    }
}
