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
        TextureRegion sheets = new TextureRegion(sheet);

        final int width = 24;
        final int height = 32;
        // The sheet is cut into 24x32 frames and needs at least four rows, or the row lookups
        // below go out of bounds.
        TextureRegion[][] rodAnimations = sheets.split(width, height);

        // Each frame lasts 0.6 seconds, and render loops the animation on the game clock.
        away = new Animation<>(0.6f, rodAnimations[0]);
        right = new Animation<>(0.6f, rodAnimations[1]);
        toward = new Animation<>(0.6f, rodAnimations[2]);
        left = new Animation<>(0.6f, rodAnimations[3]);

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

        float yAdjustment = getYAdjustment(player);
        spriteBatch.queue(drawRequest
                .behindIndex(yAdjustment)
                .shadowless());
    }

    /*
        Shifts the rod's sort index slightly around the player's y so that
        it is ordered just before or just after the player sprite,
        depending on the direction the player is facing.
     */
    private float getYAdjustment(Player player) {
        float yAdjustment = player.getPosition().y;
        // Directions 0 and 4 raise the index by 0.001 and all others lower it, just enough to
        // break the tie with the player's own y.
        switch (player.getFacingDirection()) {
            case 0:
            case 4:
                yAdjustment += 0.001f;
                break;
            default:
                yAdjustment -= 0.001f;
                break;
        }
        return yAdjustment;
    }


    /**
     * Direction codes are not row numbers: 4 selects the left row (row 3), and 2 or any unlisted
     * code falls back to toward.
     */
    private Animation<TextureRegion> getAnimation(int direction) {
        switch (direction) {
            case 0:
                return away;
            case 1:
                return right;
            case 4:
                return left;
            default:
                return toward;
        }
    }

}
