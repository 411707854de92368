package com.selravik.nksy.hgf.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.selravik.nksy.hgf.Main;

/**
 * Desktop start: a fixed portrait window, the size of every stage's viewport.
 */
public class DesktopLauncher {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("HGF");
        config.setWindowedMode(480, 800);
        config.setResizable(false);
        new Lwjgl3Application(new Main(new LoggingAdsApplication()), config);
    }
}
