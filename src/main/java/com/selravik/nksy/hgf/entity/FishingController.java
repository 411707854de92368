package com.selravik.nksy.hgf.entity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.selravik.nksy.hgf.dto.FishType;
import com.selravik.nksy.hgf.model.FishingRod;
import com.selravik.nksy.hgf.model.saveable.PlayerProfile;
import com.selravik.nksy.hgf.ui.DialogWindows;
import com.selravik.nksy.hgf.ui.windows.DialogWindowFactory;
import com.selravik.nksy.hgf.world.WorldController;

/**
 * Handles the high level transitions as part of the fishing actions.
 * <p>
 * This will be used as part of the main game controller.
 *
 */
public class FishingController {

    // Constants.
    private final static String

    NOT_FISHING = "NOT_FISHING",
    CASTING     = "CASTING",
    WAITING     = "WAITING",
    HOOKED      = "HOOKED",
    CAUGHT      = "CAUGHT";

    // State variables.
    private String   state;           // Current fishing contest state.
    /**
     * Must stay set from attemptHookFish until reset, because update() reads it after CAUGHT to
     * grant the experience and the reward.
     */
    private FishType fishOnLine;  // None == null.
    private float    hookedTill = 0;  // Countdown until fish gets away if not pulled in.

    /**
     * Seconds left before a fish may be hooked. While above zero, update() returns early, so
     * neither the caught reward nor the hooked countdown advances.
     */
    private float mandatoryWaiting = 0;

    // Re-usable vectors
    private Vector2 temp = new Vector2();
    private Vector2 actionCenter = new Vector2(); // Center between player and bobble landing spot.

    private Bobble bobble = new Bobble();

    private final Player player;
    private final ShadowController shadowController;
    private final CastingController castingController;
    private final HookedController hookedController;

    public FishingController(Player player) {
        this.player = player;
        shadowController = new ShadowController(this);
        castingController = new CastingController(player, this);
        hookedController = new HookedController(bobble);
        reset();
    }

    //--------------------------------------------------------------------------------
    //  Fish contest methods
    //--------------------------------------------------------------------------------

    public Bobble getBobble() {
        return bobble;
    }

    /**
     * Cast bobble toward the given point, limited by the rod's range.
     */
    public void castToward(float x, float y) {
        // Clamp the player-to-target distance to [1, rod range]. With range 10, a target 25 away
        // lands 10 away in the same direction, and one 0.5 away is pushed out to 1.
        temp.set(x, y).sub(player.getMid());
        temp.setLength(MathUtils.clamp(temp.len(), 1, player.getRod().getRange()));
        temp.add(player.getMid());

        // Place bobble, as long as it isn't on land.
        if (!WorldController.get().onLand(temp.x, temp.y)) {
            bobble.showAt(temp.x, temp.y);
            bobble.setHooked(false);
            shadowController.scareFish(bobble, getRod().getScareChance(), false);
        }
    }

    /**
     * Hide bobble.
     */
    private void hideBobble() {
        bobble.hide();
    }

    /**Returns whether the player is doing something fishing-related,
     * including casting. */
    public boolean isFishing() {
        // Casting counts even while state is still NOT_FISHING, because state only becomes CASTING
        // once update() sees the cast animating.
        return !NOT_FISHING.equals(state) || castingController.isActive();
    }

    public boolean isHookInWater() {
        return WAITING.equals(state) || HOOKED.equals(state) || CAUGHT.equals(state);
    }

    public boolean isFishHooked() {
        return HOOKED.equals(state);
    }

    public boolean isFishCaught() {
        return CAUGHT.equals(state);
    }

    /**
     * Initiates the fishing contest.
     * Casts the bobble toward the given point.
     */
    public void startFishing(float x, float y) {
        castToward(x, y);
        // reset() stops attracting fish, so each cast takes the tags of the equipped bait again.
        BaitController.get().equip(BaitController.get().getEquippedBait());
        // Random 3 to 6 seconds before a fish can bite.
        mandatoryWaiting = MathUtils.random(3f, 6f);
        // Must be set before attemptHookFish below, which needs readyForFish() and so a state
        // other than NOT_FISHING.
        state = WAITING;
        if (bobble.isVisible() && getRod().isLucky()) {
            FishShadow nearest = shadowController.getFishInRange(2.f);
            if (nearest != null) {
                // Don't make the player wait, there's an available fish
                mandatoryWaiting = 0;
                attemptHookFish(nearest.getFishType());
                nearest.reset();
            }
        }
    }

    public void render(Batch batch) {
        shadowController.render(batch);
        hookedController.render();
    }

    /**
     * Advances casting, the waiting period and the hooked countdown.
     * <p>
     * If a fish is caught, the reward is shown and fishing is reset.
     */
    public void update() {
        castingController.update();
        hookedController.update();
        bobble.update();
        if (castingController.isFinished()) {
            Vector2 pos = castingController.getBobblePosition();
            if (WorldController.get().onLand(pos.x, pos.y)) {
                reset();
                player.getEmotionMVC().show("images/emotion/grumble.png", 2);
                return;
            } else {
                // Midpoint between player and landing spot. Player mid (10,10) and bobble (20,30)
                // give (15,20).
                actionCenter.set(player.getMid()).add((pos.x - player.
                        getMid().x)/2, (pos.y - player.getMid().y)/2);
                player.getEmotionMVC().show("images/emotion/ellipses.png", 2);
            }

            // Casting goes idle first, since a lucky hook in startFishing needs readyForFish();
            // reset() leaves the landing position in place.
            castingController.reset();
            startFishing(castingController.getBobblePosition().x,
                    castingController.getBobblePosition().y);
        }
        // While the cast is animating, the bobble stays hidden and state is forced to CASTING each
        // frame.
        if (castingController.isAnimating() || castingController.isCasting()) {
            bobble.hide();
            state = CASTING;
        }

        shadowController.update();

        if (mandatoryWaiting > 0) {
            mandatoryWaiting -= Gdx.graphics.getDeltaTime();
            return;
        } else {
            // The reward is granted once, then reset() moves state to NOT_FISHING so the next
            // frame does not repeat it.
            if (isFishCaught()) {
                PlayerProfile.addExperience(fishOnLine.experience);
                DialogWindowFactory.getInstance(DialogWindows.CAUGHT_FISH).setReward(fishOnLine);
                GameController.getHudController().showToggleOverlay(DialogWindows.CAUGHT_FISH);
                reset();
            }
            // Checked before the decrement below, so an escape is only noticed on the frame after
            // hookedTill reaches zero.
            if (isFishing() && hookedTill <= 0 && isFishHooked() && !isFishCaught())
                reset();

            if (isFishing() && isFishHooked() && !isFishCaught())
                hookedTill -= Gdx.graphics.getDeltaTime();
        }
    }

    /**
     * Attempts to hook the given fish; returns whether it was hooked.
     * Tapping then reels it in until it is caught.
     */
    public boolean attemptHookFish(FishType type) {
        // Hooks only after the waiting period, with casting idle, and never over a fish already
        // hooked.
        if (mandatoryWaiting <= 0 && readyForFish() && !isFishHooked()) {
            state = HOOKED;
            hookedController.startHookedFish(type);
            fishOnLine = type;
            bobble.setHooked(true);
            // The countdown length comes from the rod and depends on the fish type.
            hookedTill = getRod().getHookedDuration(type);
            shadowController.scareFish(bobble, getRod().getScareChance(), true);
            return true;
        }
        return false;
    }

    /**
     * Reset. Stops fishing and hides the bobble.
     */
    public void reset() {
        state = NOT_FISHING;
        fishOnLine = null;
        castingController.reset();
        hookedController.reset();
        player.getEmotionMVC().hide();
        bobble.setHooked(false);
        BaitController.get().setAttractedFishTags("");  // Stop attracting any remaining fish.
        hideBobble();
    }

    public FishingRod getRod() {
        return player.getRod();
    }


    public CastingController getCastingController() {
        return castingController;
    }


    public Vector2 getActionCenter() {
        return actionCenter;
    }

    public void resetShadows() {
        shadowController.resetAll();
    }

    public boolean readyForFish() {
        return isFishing() && castingController.isIdle();
    }

    public void processPan(float x, float y) {
        // A pan only splashes while the hook is in the water.
        if (isHookInWater())
            getBobble().initiateSplash();
    }

    public void processTap(float x, float y) {
        // A tap while hooked reels the fish in. Once its strength is spent, the bait is used and
        // the catch is recorded on the rod.
        if (isFishHooked()) {
            hookedController.useRod(getRod());
            if (hookedController.isCaught()) {
                hookedController.reset();
                state = CAUGHT;
                BaitController.get().useEquippedBait();
                getRod().caughtSomething(fishOnLine);
                bobble.initiateSplash();
            }
        } else {
            // A tap in any other active state splashes and cancels fishing.
            if (!NOT_FISHING.equals(state)) {
                bobble.initiateSplash();
                reset();
            }
        }
    }
}
