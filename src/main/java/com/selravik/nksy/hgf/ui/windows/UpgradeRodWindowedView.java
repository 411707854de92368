/*
 * Wraps UpgradeRodView in a titled 350×400 window that starts hidden. Each time the window is
 * shown it refreshes the inner view, so the stats and costs match the current rod and currency.
 */
package com.selravik.nksy.hgf.ui.windows;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Align;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.ui.WindowedView;
import com.selravik.nksy.hgf.ui.views.UpgradeRodView;

public class UpgradeRodWindowedView extends WindowedView {

    private Window upgradeRodWindow;
    private Label upgradeRodLabel;
    private UpgradeRodView upgradeRodView;

    public UpgradeRodWindowedView() {
        // The override runs here before upgradeRodView is assigned. Passing false means it never
        // reaches the updateUI call, so the null field is not touched.
        setVisible(false);
        upgradeRodView = new UpgradeRodView();
        
        upgradeRodLabel = new Label(Assets.i18n().get("UPGRADE_ROD"), Assets.getSkin());
        upgradeRodLabel.setAlignment(Align.center);

        upgradeRodWindow = new Window("", Assets.getSkin());
        upgradeRodWindow.defaults().pad(5);
        upgradeRodWindow.add(upgradeRodLabel).center();
        upgradeRodWindow.row();
        upgradeRodWindow.add(upgradeRodView).expand().fill();

        size(350, 400);
        setDebug(false);
        setActor(upgradeRodWindow);
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (visible) {
            // Showing the outer window does not call the inner view's setVisible, so the refresh
            // is requested here instead.
            upgradeRodView.updateUI();
        }
    }

}
