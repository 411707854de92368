/*
 * Load variant of the save/load screen: false gives load widgets and a back button to the title.
 */
package com.selravik.nksy.hgf.screens;

public class LoadScreen extends AbstractSaveLoadScreen {
    public LoadScreen() {
        super(false);
    }
}
