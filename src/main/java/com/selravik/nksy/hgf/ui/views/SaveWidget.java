/*
 * Builds one save-slot column with the slot's translated name and a Save button bound to a
 * preference key. Pressing Save opens a yes/no dialog each time, and its prompt is picked at press
 * time from whether the slot already holds data. Confirming writes the game through
 * GameDataSaverLoader.saveTo and refreshes the parent screen.
 */
package com.selravik.nksy.hgf.ui.views;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.model.saveable.GameDataSaverLoader;
import com.selravik.nksy.hgf.screens.AbstractScreen;
import com.selravik.nksy.hgf.ui.HgfTextButton;

/**
 * Simply a wrapper for a button that saves to the element's save key
 *
 */
public class SaveWidget extends Table {
    private Label slot;
    private TextButton save;
    private Label dialogPrompt;
    private Dialog dialog;

    public SaveWidget (final AbstractScreen parent, final String saveKey) {
        setDebug(false);
        slot = new Label(Assets.i18n().get(saveKey), Assets.getSkin());
        save = new HgfTextButton(Assets.i18n().get("SAVE"), Assets.getSkin());
        // Empty until Save is pressed, when the listener fills in the right prompt.
        dialogPrompt = new Label("", Assets.getSkin());
        dialog = new Dialog("", Assets.getSkin()) {
            public void result (Object obj) {
                // Only the Yes button's Boolean.TRUE saves; No closes the dialog with no effect.
                if (obj == Boolean.TRUE) {
                    GameDataSaverLoader.saveTo(saveKey);
                    parent.updateUI();
                }
            }
        };
        dialog.setMovable(false);
        dialog.getTitleLabel().setWrap(true);
        dialog.text(dialogPrompt);
        dialog.padBottom(10);
        dialog.button("Yes", true);
        dialog.button("No", false);
        dialog.getBackground().setMinWidth(200);
        dialog.getBackground().setMinHeight(100);
        save.addListener(new ChangeListener() {
            @Override
            public void changed (ChangeEvent event, Actor actor) {
                Preferences prefs = Assets.prefs();
                // A non-empty string already stored under the key selects the overwrite prompt. A
                // missing key or an empty string selects the plain save prompt.
                dialogPrompt.setText(Assets.i18n()
                        .get(
                            prefs.get() != null
                                    && !prefs.get().isEmpty()
                                    && prefs.contains(saveKey)
                                    && !prefs.getString(saveKey).isEmpty()
                                ? "SAVE_OVERWRITE_PROMPT"
                                : "SAVE_PROMPT"));
                dialog.show(parent.getStage());
            }
        });
        add(slot);
        row().padTop(10);
        add(save);
    }
}
