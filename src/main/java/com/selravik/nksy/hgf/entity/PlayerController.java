/*
 * Runs the single player each frame. Fishing advances first; while casting or fishing is active,
 * movement and animation are locked. Otherwise the player walks toward its tap destination.
 * Rendering draws the player, an energy bar below it, the rod, the cast and the bobble, in that
 * order.
 */
package com.selravik.nksy.hgf.entity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.selravik.nksy.hgf.HgfBatch;
import com.selravik.nksy.hgf.Main;
import com.selravik.nksy.hgf.util.ProgressBarDrawer;
import com.selravik.nksy.hgf.world.WorldController;

/**
 * Contains actor for player.
 */
public class PlayerController {
    /**
     * Opaque green used for the energy bar.
     */
    private static final Color ENERGY_COLOR = new Color(0, 1, 0, 1);

    private final Player player;
    private final FishingController fishingController;
    private final RodSpriteDrawer rodSpriteDrawer;
    private Vector2 temp = new Vector2();

    public PlayerController() {
        player = Player.get();
        fishingController = new FishingController(player);
        rodSpriteDrawer = new RodSpriteDrawer();
    }

    public void processTap(float x, float y) {
        // Shifts the destination left by half the width, so the player's middle, not its left
        // edge, ends up at the tap.
        player.getDestination().set(x - (player.getWidth() / 2), y);
    }

    public void update() {
        // Fishing updates before the flags are set, so a reset or cast made this frame already
        // counts.
        fishingController.update();
        player.setManualControl(isFishing());
        player.setAnimate(!isFishing());
        // Clearing the destination means the player stays where it is when fishing ends instead of
        // resuming an old walk.
        if (isFishing())
            player.stopMoving();

        if (fishingController.isFishing())
            doFishing();
        else
            doStandard();

        player.update();

    }

    private void doFishing() {
        // Fishing is not like standard movement
        player.faceDestination(
                fishingController.getCastingController().isActive() ? fishingController
                        .getCastingController().getBobblePosition() : fishingController.getBobble()
                        .getPosition());
        // The emotion icon is hidden while casting, and an exclamation mark is shown on every
        // frame while a fish is hooked.
        if (fishingController.getCastingController().isActive())
            player.getEmotionMVC().hide();
        if (fishingController.isFishHooked() && !fishingController.isFishCaught())
            player.getEmotionMVC().show("images/emotion/exclamation.png");

    }

    private void doStandard() {

        // Player is already on destination or has no destination to go to.
        if (player.atDestination()) {
            player.stopMoving();
            return;
        }

        // If the remaining distance takes less than one frame at SPEED, the player stops where it
        // is instead of overshooting. For example, 0.2 / 18 ≈ 0.011 s is below a 1/60 ≈ 0.0167 s
        // frame.
        if (temp.set(player.getDestination()).sub(player.getPosition()).len() / Player.SPEED <
                Gdx.graphics.getDeltaTime()) {
            player.stopMoving();
            return;
        }

        // Velocity is the unit direction times speed. A target 3 right and 4 up gives (0.6, 0.8) ×
        // 18 = (10.8, 14.4).
        player.getVelocity().set(temp.set(player.getDestination())
                .sub(player.getPosition())).setLength(1).scl(player.getSpeed());
        temp.set(player.getPosition()).add(player.getVelocity().x * Gdx.graphics.getDeltaTime(),
                player.getVelocity().y * Gdx.graphics.getDeltaTime());

        // The step is tested before it is applied; a blocked step stops the player and drops the
        // destination instead of sliding along the obstacle.
        if (ObstacleChecker.canMove(temp.x, temp.y, player.getWidth())) {
            Main.playSfx(WorldController.get().getCurrentWorld().isOutdoors() ?
                    "sfx/footstep.ogg" : "sfx/footstep_indoors.ogg");
            player.getPosition().set(temp);
        } else {
            player.stopMoving();
        }
    }

    public Player getPlayer() {
        return player;
    }

    public CastingController getCastingController() {
        return fishingController.getCastingController();
    }

    public FishingController getFishingController() {
        return fishingController;
    }

    public boolean isFishing() {
        return fishingController.getCastingController().isActive() ||
               fishingController.isFishing();
    }

    public void render(HgfBatch batch) {
        player.draw(batch);
        ProgressBarDrawer.renderHorizontal(batch, player.getPosition().x, player.getPosition().y
                        - 1.5f, player.getWidth(), .5f,
                EnergyController.get().getProportionRemaining()).color(ENERGY_COLOR);
        rodSpriteDrawer.draw(batch, player, fishingController);
        fishingController.getCastingController().draw(batch);
        fishingController.getBobble().draw(batch);
    }

    public void setPosition(Vector2 position) {
        setPosition(position.x, position.y);
    }

    /**
     * Teleports the player and clears its destination and velocity, so it does not walk back to
     * the old target.
     */
    public void setPosition(float x, float y) {
        getPlayer().getPosition().set(x, y);
        getPlayer().stopMoving();
    }

    public void reset() {
        player.getEmotionMVC().hide();
        fishingController.reset();
    }
}
