package com.selravik.nksy.hgf.ui.windows;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Align;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.ui.WindowedView;
import com.selravik.nksy.hgf.ui.views.UpgradeRodView;

/**
 * Wraps an UpgradeRodView in a titled window, refreshing it each time the window is shown.
 */
public class UpgradeRodWindowedView extends WindowedView {

    private Window inventoryWindow;
    private Label upgradeRodLabel;
    private UpgradeRodView upgradeRodView;

    public UpgradeRodWindowedView() {
        // Runs while upgradeRodView is still null. Only the visible branch of setVisible touches
        // it, so that access must stay inside the branch.
        setVisible(false);
        upgradeRodView = new UpgradeRodView();
        
        upgradeRodLabel = new Label(Assets.i18n().get("UPGRADE_ROD"), Assets.getSkin());
        upgradeRodLabel.setAlignment(Align.center);

        inventoryWindow = new Window("", Assets.getSkin());
        inventoryWindow.defaults().pad(5);
        inventoryWindow.add(upgradeRodLabel).center();
        inventoryWindow.row();
        inventoryWindow.add(upgradeRodView).expand().fill();

        size(350, 400);
        setDebug(false);
        setActor(inventoryWindow);
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (visible) {
            upgradeRodView.updateUI();
        }
    }

}
