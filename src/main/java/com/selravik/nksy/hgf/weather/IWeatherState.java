/*
 * Weather effect contract implemented by the rain and snow states.
 */
package com.selravik.nksy.hgf.weather;

import com.badlogic.gdx.graphics.g2d.Batch;

public interface IWeatherState {

  void stop();

  void draw(Batch spriteBatch);

  void reset();

}
