package com.selravik.nksy.hgf.util;

import com.badlogic.gdx.math.MathUtils;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.DrawItem;
import com.selravik.nksy.hgf.HgfBatch;

/**
 * A helper to draw progress bars.
 */
public class ProgressBarDrawer {
  /**
   * Queues a full-size gray background, then the bar with width times ratio clamped to 0..1, so
   * 1.5 fills the width and -0.2 draws nothing. The background's last argument is y + 0.1, the
   * bar's is y, so the batch draws the bar over it. Only the bar is returned.
   */
  public static DrawItem renderHorizontal(HgfBatch batch, float x, float y, float width, float height, float ratio) {
    // first we draw a background gray
    batch.queue(Assets.getTexture("images/blank.png"), x, y, width, height, y + 0.1f).color(Assets.DISABLED_COLOR)
        .shadowless();
    // then the ratio of the progress
    return batch.queue(
        Assets.getTexture("images/blank.png"), x, y, width * MathUtils.clamp(ratio, 0f, 1f), height, y).shadowless();
  }

  /**
   * Same as renderHorizontal, but the clamped ratio scales height instead of width.
   */
  public static DrawItem renderVertical(HgfBatch batch, float x, float y, float width, float height, float ratio) {
    // first we draw a background gray
    batch.queue(Assets.getTexture("images/blank.png"), x, y, width, height, y + 0.1f).color(Assets.DISABLED_COLOR)
        .shadowless();
    // then the ratio of the progress
    return batch.queue(
        Assets.getTexture("images/blank.png"), x, y, width, height * MathUtils.clamp(ratio, 0f, 1f), y).shadowless();
  }
}
