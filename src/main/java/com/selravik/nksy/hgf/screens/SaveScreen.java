/*
 * Save variant of the save/load screen: true gives save widgets and a back button to the game.
 */
package com.selravik.nksy.hgf.screens;

public class SaveScreen extends AbstractSaveLoadScreen {
    public SaveScreen() {
        super(true);
    }
}
