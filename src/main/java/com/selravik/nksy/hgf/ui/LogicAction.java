/*
 * Wraps a Runnable as a scene2d action that runs it on the first act call and reports itself
 * finished straight away.
 */
package com.selravik.nksy.hgf.ui;

import com.badlogic.gdx.scenes.scene2d.Action;

public class LogicAction extends Action {

    private final Runnable runnable;

    public LogicAction(final Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public boolean act(final float delta) {
        this.runnable.run();
        return true;
    }
}
