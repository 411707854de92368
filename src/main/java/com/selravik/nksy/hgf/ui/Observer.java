package com.selravik.nksy.hgf.ui;

/**
 * UI 粒度的 {@link Observer}
 */
interface Observer {
    /**
     * Implementers refresh their widgets when notified.
     */
    void update();
}
