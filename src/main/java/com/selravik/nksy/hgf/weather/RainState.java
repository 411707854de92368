/*
 * Rain effect holding 100 raindrops; each draw call advances and then paints every drop, so drops
 * move only while drawn, and reset re-scatters them all.
 */
package com.selravik.nksy.hgf.weather;

import com.badlogic.gdx.graphics.g2d.Batch;

import java.util.ArrayList;
import java.util.List;

public class RainState implements IWeatherState {

  public List<RainParticle> particles;

  public RainState() {
    particles = new ArrayList<>();
    for (int i = 0; i < 100; i++) {
      particles.add(new RainParticle());
    }
  }

  @Override
  public void stop() {

  }

  @Override
  public void draw(Batch batch) {
    for (RainParticle p : particles) {
      p.update();
      p.draw(batch);
    }
  }


  @Override
  public void reset() {
    for (RainParticle particle : particles) {
      particle.randomize();
    }
  }

}
