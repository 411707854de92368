/*
 * Base table whose subclasses rebuild their contents in updateUI and report emptiness through
 * isEmpty.
 */
package com.selravik.nksy.hgf.ui.views;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

public abstract class AbstractItemView extends Table{
    public AbstractItemView () {
        setDebug(false);
    }

    public abstract void updateUI();

    public abstract boolean isEmpty();
}
