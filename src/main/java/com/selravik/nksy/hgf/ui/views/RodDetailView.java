/*
 * Shows the equipped rod's stats in a two-column table. The rod icon and player level sit centered
 * on top, then label and value rows follow for gems, durability, strength, range and luck.
 * updateUI reads the equipped rod from PlayerInventory, rewrites the value labels through
 * updateLabels, then clears and re-adds the same label instances. The widgets are created once and
 * only their text changes. isEmpty reports whether any rod is equipped.
 */
package com.selravik.nksy.hgf.ui.views;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.model.FishingRod;
import com.selravik.nksy.hgf.model.saveable.PlayerInventory;
import com.selravik.nksy.hgf.model.saveable.PlayerProfile;
import com.selravik.nksy.hgf.ui.WidgetHelper;

/**
 * Shows the current status of the equipped rod
 *
 */
public class RodDetailView extends AbstractItemView {
    /**
     * Space kept to the right of each stat name, separating it from its value.
     */
    private static final int MID_PADDING = 20;

    private FishingRod rod;
    private final Image rodImage;
    private final Label levelLabel;
    private final Label strengthLabel;
    private final Label durabilityLabel;
    private final Label rangeLabel;
    private final Label luckLabel;
    private final Label upgradeGemsLabel;
    private final Label strLabel;
    private final Label durLabel;
    private final Label rngLabel;
    private final Label lukLabel;
    private final Group gemsRemaining;
    private final Label numGemsLabel;

    public RodDetailView () {
        setDebug(false);
        rodImage = new Image(Assets.getTexture("images/fishing_rod.png"));
        levelLabel = new Label("", Assets.getSkin());
        strengthLabel = new Label(Assets.i18n().get("STRENGTH"), Assets.getSkin());
        durabilityLabel = new Label(Assets.i18n().get("DURABILITY"), Assets.getSkin());
        rangeLabel = new Label(Assets.i18n().get("RANGE"), Assets.getSkin());
        luckLabel = new Label(Assets.i18n().get("LUCK"), Assets.getSkin());
        upgradeGemsLabel = new Label(Assets.i18n().get("RUBY"), Assets.getSkin());
        strLabel = new Label("", Assets.getSkin());
        durLabel = new Label("", Assets.getSkin());
        rngLabel = new Label("", Assets.getSkin());
        lukLabel = new Label("", Assets.getSkin());
        // Created with 0 gems; updateLabels later writes the real count into its label.
        gemsRemaining = WidgetHelper.getNumberGroup(Assets.getTexture("images/upgrade_gem.png"),
            0L);
        // Keeps the number label from the gem group so updateLabels can change the count without
        // rebuilding the group. The assignment throws if the actor named "amount" is not a Label.
        numGemsLabel = gemsRemaining.findActor("amount");
        updateUI();
    }

    @Override
    public void updateUI () {
        // rod is read again on each call, so a newly equipped rod appears on the next updateUI.
        rod = PlayerInventory.get().getEquippedRod();
        updateLabels();
        // clear removes the children, but the labels stay in fields, so each call adds them back
        // in the same order.
        clear();
        add(rodImage).size(80f, 80f).colspan(2).center();
        row();
        add(levelLabel).colspan(2).center();
        row();
        add(upgradeGemsLabel).left().padRight(MID_PADDING);
        add(gemsRemaining).right();
        row();
        add(durabilityLabel).left().padRight(MID_PADDING);
        add(durLabel).right();
        row();
        add(strengthLabel).left().padRight(MID_PADDING);
        add(strLabel).right();
        row();
        add(rangeLabel).left().padRight(MID_PADDING);
        add(rngLabel).right();
        row();
        add(luckLabel).left().padRight(MID_PADDING);
        add(lukLabel).right();
    }

    private void updateLabels () {
        // The level comes from the player profile, not from the rod.
        levelLabel.setText(String.format("Lv. %d", PlayerProfile.getLevel()));
        // Durability is cast to int, which truncates: 73.9 shows as "73 / 100". The maximum shown
        // is fixed at 100.
        durLabel.setText(String.format("%d / %d", (int) rod.durability, 100));
        strLabel.setText(String.format("%d", rod.strength));
        rngLabel.setText(String.format("%d", rod.range));
        lukLabel.setText(String.format("%d", rod.luck));
        numGemsLabel.setText(String.format("%d", rod.upgradeGems));
    }

    @Override
    public boolean isEmpty () {
        // Checks the inventory directly rather than the cached rod, so the answer does not wait
        // for the next updateUI.
        return PlayerInventory.get().getEquippedRod() == null;
    }
}
