/*
 * Builds text buttons that play a click sound on every change event. One static listener is shared
 * by all instances and attached in each constructor. The no-argument form uses empty text and the
 * game's default skin.
 */
package com.selravik.nksy.hgf.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.Main;

public class HgfTextButton extends TextButton {

    private static ChangeListener listener;

    static {
        // Created once when the class loads, so the same listener object is attached to every
        // button.
        listener = new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                Main.playSfx("sfx/click.ogg");
            }
        };
    }

    public HgfTextButton() {
        this("", Assets.getSkin());
    }

    public HgfTextButton(String text, Skin skin) {
        super(text, skin);
        addListener(listener);
    }

}
