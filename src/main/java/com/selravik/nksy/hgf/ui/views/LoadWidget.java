/*
 * Builds one save-slot column: the slot's translated name, a Load button and a Delete button, all
 * tied to one preference key. Load checks preferences first and either reports that there is
 * nothing to load or hands the key to GameDataSaverLoader.loadFrom. Delete checks that the key
 * exists, then opens a yes/no dialog. Confirming that dialog deletes the save and asks the parent
 * screen to refresh its UI.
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
import com.selravik.nksy.hgf.Main;
import com.selravik.nksy.hgf.model.saveable.GameDataSaverLoader;
import com.selravik.nksy.hgf.screens.AbstractScreen;
import com.selravik.nksy.hgf.ui.HgfTextButton;

/**
 * Simply a wrapper for a button that loads from the element's save key
 *
 */
public class LoadWidget extends Table {
    private Label slot;
    private TextButton load;
    private TextButton delete;
    private Label deletePrompt;
    private Dialog deleteDialog;

    /**
     * parent supplies the stage the delete dialog opens on and is refreshed after a confirmed
     * delete.
     */
    public LoadWidget (final AbstractScreen parent, final String loadKey) {
        setDebug(false);
        slot = new Label(Assets.i18n().get(loadKey), Assets.getSkin());
        load = new HgfTextButton(Assets.i18n().get("LOAD"), Assets.getSkin());
        delete = new HgfTextButton(Assets.i18n().get("DELETE"), Assets.getSkin());
        deletePrompt = new Label(Assets.i18n().get("SAVE_DELETE_PROMPT"), Assets.getSkin());
        deleteDialog = new Dialog("", Assets.getSkin()) {
            public void result (Object obj) {
                // Dialog.result gets the object passed to button(): true for Yes, false for No.
                // Only the boxed TRUE from Yes deletes.
                if (obj == Boolean.TRUE) {
                    GameDataSaverLoader.delete(loadKey);
                    parent.updateUI();
                }
            }
        };
        deleteDialog.setMovable(false);
        deleteDialog.getTitleLabel().setWrap(true);
        deleteDialog.text(deletePrompt);
        deleteDialog.padBottom(10);
        deleteDialog.button("Yes", true);
        deleteDialog.button("No", false);
        deleteDialog.getBackground().setMinWidth(200);
        deleteDialog.getBackground().setMinHeight(100);
        load.addListener(new ChangeListener() {
            @Override
            public void changed (ChangeEvent event, Actor actor) {
                Preferences prefs = Assets.prefs();
                // A slot is loadable only if the preferences map is non-null and non-empty and
                // holds the key, and the stored string is not empty. An empty string under the key
                // counts as no save.
                if (prefs.get() == null || prefs.get().isEmpty() || !prefs.get().containsKey(loadKey) || prefs.getString(loadKey).isEmpty()) {
                    Main.displayShort(Assets.getTexture("images/emotion/exclamation.png"), Assets.i18n().get("NO_SAVE_DATA_TO_LOAD"));
                    return;
                }
                GameDataSaverLoader.loadFrom(loadKey);
            }
        });
        delete.addListener(new ChangeListener() {
            @Override
            public void changed (ChangeEvent event, Actor actor) {
                Preferences prefs = Assets.prefs();
                // Unlike Load, Delete only needs the key to exist, so a key holding an empty
                // string can still be deleted.
                if (prefs.get() == null || prefs.get().isEmpty() || !prefs.get().containsKey(loadKey)) {
                    Main.displayShort(Assets.getTexture("images/emotion/exclamation.png"), Assets.i18n().get("NOTHING_TO_DELETE"));
                    return;
                }
                deleteDialog.show(parent.getStage());
            }
        });
        add(slot);
        row().padTop(10);
        add(load);
        row().padTop(10);
        add(delete);
    }
}
