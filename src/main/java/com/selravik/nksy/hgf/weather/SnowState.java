/*
 * Snow effect holding 200 flakes; draw advances and then paints each flake. reset raises the draw
 * flag and re-scatters every flake, and stop lowers the flag.
 */
package com.selravik.nksy.hgf.weather;

import com.badlogic.gdx.graphics.g2d.Batch;

import java.util.ArrayList;
import java.util.List;

public class SnowState implements IWeatherState {

  public List<SnowParticle> particles;
  private boolean draw;

  public SnowState() {
    draw = false;
    particles = new ArrayList<>();
    for (int i = 0; i < 200; i++) {
      particles.add(new SnowParticle());
    }
  }

  @Override
  public void stop() {
    draw = false;
  }

  @Override
  public void draw(Batch spriteBatch) {
    for (SnowParticle p : particles) {
      p.update();
      p.draw(spriteBatch);
    }
  }

  @Override
  public void reset() {
    draw = true;
    for (SnowParticle particle : particles) {
      particle.randomize();
    }
  }
}
