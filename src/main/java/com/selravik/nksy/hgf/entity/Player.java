/*
 * Singleton player entity that holds position, destination, velocity and facing, and picks an
 * animation frame from them. PlayerController moves it by writing the destination and velocity.
 * update turns it toward the destination unless manual control is set. draw queues a raft frame
 * when the middle point is off land, then the walk frame, then the emotion icon.
 */
package com.selravik.nksy.hgf.entity;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.HgfBatch;
import com.selravik.nksy.hgf.model.FishingRod;
import com.selravik.nksy.hgf.model.saveable.PlayerInventory;
import com.selravik.nksy.hgf.model.saveable.PlayerProfile;
import com.selravik.nksy.hgf.world.WorldController;

/**
 * The player entity: position, movement and animation.
 */
public class Player extends AbstractEntity {
    /**
     * These values are used only as keys in getAnimation; any other value falls back to the toward
     * animation.
     */
    public static final int UP = 0,
                            RIGHT = 1,
                            DOWN = 2,
                            LEFT = 4;

    /**
     * Units per second; PlayerController scales the unit direction by this value.
     */
    public static final int SPEED = 18;

    /**
     * Seconds per frame for both the walk and the raft animations.
     */
    public static final float ANIMATION_RATE = .6f;

    private static Player instance;
    private Animation<TextureRegion>
            away,
            right,
            toward,
            left;
    private Animation<TextureRegion> raft;
    private int facingDirection;
    private boolean
            animate,
            manualControl;

    private final int speed = SPEED;
    private final Vector2 velocity;

    private final EmotionMVC emotionMVC;

    private final Vector2 destination;
    private final Vector2 temp;

    /**
     * Created lazily on the first call, so every caller after that shares the same player.
     */
    public static Player get() {
        if (instance == null) {
            instance = new Player();
        }
        return instance;
    }

    private Player() {
        super(null);
        velocity = new Vector2();

        setWidth(5);
        setHeight(8);

        emotionMVC = new EmotionMVC(this);

        getPosition().set(25, 40);
        destination = new Vector2(getPosition());
        temp = new Vector2();

        updateSprite();
        // The raft sheet is cut into 24x24 cells, and only the first row is animated.
        TextureRegion[][] frames = new TextureRegion(
                Assets.getTexture("images/sheets/raft.png")).split(24, 24);
        raft = new Animation<TextureRegion>(ANIMATION_RATE, frames[0]);

        // The base texture comes from the current walk frame, so updateSprite must run before this
        // line.
        setTexture(getDrawTexture().getTexture());
        setAnimate(true);
        setManualControl(false);
        face(DOWN);
    }

    public void updateSprite() {
        // The sheet is cut into 24x32 cells, with rows 0 to 3 used as away, right, toward and
        // left.
        TextureRegion[][] frames = new TextureRegion(
                Assets.getTexture(PlayerProfile.isMale() ? "images/sheets/player_m.png"
                        : "images/sheets/player_f.png"))
                .split(24, 32);
        away = new Animation<TextureRegion>(ANIMATION_RATE, pingPongFrames(frames[0]));
        right = new Animation<TextureRegion>(ANIMATION_RATE, pingPongFrames(frames[1]));
        toward = new Animation<TextureRegion>(ANIMATION_RATE, pingPongFrames(frames[2]));
        left = new Animation<TextureRegion>(ANIMATION_RATE, pingPongFrames(frames[3]));
    }

    @Override
    public void update() {
        emotionMVC.update();
        getMid();
        if (!manualControl) {
            faceDestination(destination);
        }
    }

    @Override
    public void draw(HgfBatch batch) {

        // Tests the same middle point that ObstacleChecker uses for water.
        if (!WorldController.get().onLand(getPosition().x + (getWidth() / 2), getPosition().y)) {
            // The raft is one unit wider on each side, lowered by half the player's height and
            // drawn without a shadow.
            batch.queue(getRaftTexture(), getPosition().x - 1, getPosition().y - getHeight() / 2,
                    getWidth() + 2, getHeight(), getPosition().y)
                    .shadowless();
        }

        batch.queue(getDrawTexture(), getPosition().x, getPosition().y, getWidth(),
                getHeight(), getPosition().y);
        emotionMVC.draw(batch);
    }

    private Animation<TextureRegion> getAnimation() {
        switch (facingDirection) {
            case UP:
                return away;
            case DOWN:
                return toward;
            case RIGHT:
                return right;
            case LEFT:
                return left;
            default:
                return toward;
        }
    }

    public void faceDestination(Vector2 destination) {
        temp.set(destination).sub(getPosition());
        // A zero-length offset, as after stopMoving, makes the player face down.
        if (temp.len() <= 0)
            face(DOWN);
        else {
            // The angle is in degrees counterclockwise from +x. A target at (-1, 1) gives 135,
            // which falls in the inclusive left range, so the player faces LEFT.
            float angle = temp.angle();
            if (315 <= angle || angle <= 45) {
                face(RIGHT);
            } else if (45 < angle && angle < 135) {
                face(UP);
            } else if (135 <= angle && angle <= 225) {
                face(LEFT);
            } else {
                face(DOWN);
            }
        }
    }

    public EmotionMVC getEmotionMVC() {
        return emotionMVC;
    }

    public void face(int direction) {
        this.facingDirection = direction;
    }

    public void setAnimate(boolean animate) {
        this.animate = animate;
    }

    public int getFacingDirection() {
        return facingDirection;
    }

    public TextureRegion getDrawTexture() {
        // While not animating, the player shows its second key frame, which is the middle pose of
        // the walk cycle.
        if (!animate)
            return getAnimation().getKeyFrames()[1];
        // Loops on game time, which does not advance while the game is paused.
        return getAnimation().getKeyFrame(GameController.getGameTime(), true);
    }

    public void setManualControl(boolean manualControl) {
        this.manualControl = manualControl;
    }

    public Vector2 getDestination() {
        return destination;
    }

    public Vector2 getVelocity() {
        return velocity;
    }

    public int getSpeed() {
        return speed;
    }

    public FishingRod getRod() {
        return PlayerInventory.get().getEquippedRod();
    }

    public TextureRegion getRaftTexture() {
        return raft.getKeyFrame(GameController.getGameTime(), true);
    }

    public boolean atDestination() {
        // True when both axes are within 0.5 units of the destination.
        return getPosition().epsilonEquals(destination, .5f);
    }

    public void stopMoving() {
        // Setting the destination to the current position makes atDestination true and makes the
        // next faceDestination face down.
        destination.set(getPosition());
        velocity.set(0, 0);
    }

    private TextureRegion[] pingPongFrames(TextureRegion[] original) {
        // Frames 0, 1, 2, 1 loop back to 0 without jumping from the last frame to the first.
        return new TextureRegion[] { original[0], original[1], original[2], original[1] };
    }

    @Override
    public Rectangle getBounds() {
        // Bounds are fixed at 5x8, the same size set in the constructor.
        return super.getBounds().setWidth(5).setHeight(8);
    }

    @Override
    public void onDeath() {
    }

    @Override
    public void onEntry() {
    }

}
