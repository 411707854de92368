/*
 * Platform hook given to Main's constructor, through which Main.setAdsVisible shows or hides ads.
 */
package com.selravik.nksy.hgf;

public interface IApplication {

    void setAdsVisible(boolean show);
}
