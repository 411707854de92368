/*
 * Base for every screen. It has optional enter and exit hooks, a per-frame update and render, and
 * input and stage accessors, all laid out on a 480 by 800 virtual size.
 */
package com.selravik.nksy.hgf.screens;

import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Stage;

public abstract class AbstractScreen {
    public static final int WIDTH = 480;
    public static final int HEIGHT = 800;

    public void onEnter() {
    }

    public void onExit() {
    }

    public abstract void update();

    /**
     * By default a UI refresh is just one more update step.
     */
    public void updateUI() {
        update();
    }

    public abstract void render(Batch batch);

    public abstract void dispose();

    public abstract InputMultiplexer getInputMultiplexer();

    public abstract Stage getStage();
}
