package com.selravik.nksy.hgf.entity;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.selravik.nksy.hgf.DrawItem;
import com.selravik.nksy.hgf.HgfBatch;

/**
 * Draws the fishing rod over the player from a sprite sheet with one row of frames per facing
 * direction.
 */
class RodState {
    private final Animation<TextureRegion> away;
    private final Animation<TextureRegion> right;
    private final Animation<TextureRegion> toward;
    private final Animation<TextureRegion> left;
    private final int horizontalOffset;

    public RodState(Texture sheet, int horizontalOffset) {
        TextureRegion sheetRegion = new TextureRegion(sheet);

        final int width = 24;
        final int height = 32;
        // The sheet is cut into 24x32 frames and needs at least four rows, or the row lookups
        // below go out of bounds.
        TextureRegion[][] frames = sheetRegion.split(width, height);

        // Each frame lasts 0.6 seconds, and render loops the animation on the game clock.
        away = new Animation<>(Player.ANIMATION_RATE, frames[0]);
        right = new Animation<>(Player.ANIMATION_RATE, frames[1]);
        toward = new Animation<>(Player.ANIMATION_RATE, frames[2]);
        left = new Animation<>(Player.ANIMATION_RATE, frames[3]);

        this.horizontalOffset = horizontalOffset;
    }

    public RodState(Texture sheet) {
        this(sheet, 0);
    }

    public void render(HgfBatch spriteBatch, Player player) {
        DrawItem drawRequest = DrawItem.build(
                getAnimation(player.getFacingDirection()).getKeyFrame(GameController.getGameTime(), true),
                player.getPosition().x,
                player.getPosition().y,
                player.getWidth(),
                player.getHeight());

        spriteBatch.queue(drawRequest
                .behindIndex(getSortIndex(player))
                .shadowless());
    }

    /*
        Shifts the rod's sort index slightly around the player's y so that
        it is ordered just before or just after the player sprite,
        depending on the direction the player is facing.
     */
    private float getSortIndex(Player player) {
        float sortIndex = player.getPosition().y;
        // UP and LEFT raise the index by 0.001 and all others lower it, just enough to
        // break the tie with the player's own y.
        switch (player.getFacingDirection()) {
            case Player.UP:
            case Player.LEFT:
                sortIndex += 0.001f;
                break;
            default:
                sortIndex -= 0.001f;
                break;
        }
        return sortIndex;
    }


    /**
     * Direction codes are not row numbers: LEFT (4) selects the left row (row 3), and DOWN or any
     * unlisted code falls back to toward.
     */
    private Animation<TextureRegion> getAnimation(int direction) {
        switch (direction) {
            case Player.UP:
                return away;
            case Player.RIGHT:
                return right;
            case Player.LEFT:
                return left;
            default:
                return toward;
        }
    }

}
