package com.selravik.nksy.hgf.desktop;

import com.badlogic.gdx.Gdx;
import com.selravik.nksy.hgf.IApplication;

/**
 * Stand-in for the phone platform's ad display, which is not rebuilt on the desktop: it shows no
 * ad and only logs each show and hide.
 */
public class LoggingAdsApplication implements IApplication {

    @Override
    public void setAdsVisible(boolean show) {
        Gdx.app.log("Ads", show ? "show" : "hide");
    }
}
