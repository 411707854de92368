/*
 * Draws an animated ocean that fills the visible area with square tiles. The constructor cuts the
 * sheet into 32x32 frames, reads them row by row, and turns them into an animation at 0.4 seconds
 * per frame. render picks one frame from Main's clock and tiles it across the viewport bounds on a
 * grid aligned to tileWidth.
 */
package com.selravik.nksy.hgf;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class OceanController {

    private final Animation<TextureRegion> animation;
    private final int tileWidth;

    public OceanController(int tileWidth) {
        this.tileWidth = tileWidth;
        // The sheet is always cut at 32x32, and frames are scaled to tileWidth when drawn.
        TextureRegion[][] splitRegions = (new TextureRegion(Assets.getTexture("images/sheets/ocean_sheet.png"))).split(32, 32);
        TextureRegion[] animationFrames
                = new TextureRegion[ splitRegions.length * splitRegions[0].length];

        int index = 0;
        // Row-major order, so frames run left to right and then down the sheet.
        for (int i = 0; i < splitRegions.length; i++) {
            for (int j = 0; j < splitRegions[i].length; j++) {
                animationFrames[index++] = splitRegions[i][j];
            }
        }

        // At 0.4 s per frame, a 4-frame sheet loops every 1.6 s.
        animation = new Animation<>(0.4f, animationFrames);
    }

    public void render(Batch batch, Rectangle viewportBounds) {
        // Looping mode wraps the total run time, so the animation repeats for as long as the game
        // runs.
        TextureRegion renderFrame = animation.getKeyFrame(Main.getTime(), true);
        // Integer division gives the first tile under the view, and +2 covers partly visible tiles
        // at both edges. For tileWidth 32, x=50 and a 480-wide view, 17 tiles are drawn from x=32 to
        // 576.
        int drawStartX = (int) viewportBounds.x / tileWidth;
        int drawTimesX = (int) viewportBounds.width / tileWidth + 2;
        int drawStartY = (int) viewportBounds.y / tileWidth;
        int drawTimesY = (int) viewportBounds.height / tileWidth + 2;

        // Every tile uses the same frame, so the whole sea animates in step.
        for(int x = 0; x < drawTimesX; x++) {
            for (int y = 0; y < drawTimesY; y++) {
                batch.draw(renderFrame, (x + drawStartX) * tileWidth, (y + drawStartY) * tileWidth,
                        tileWidth,tileWidth);

            }
        }
    }
}
