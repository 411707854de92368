/*
 * Shows the equipped fishing rod's stats and lets the player repair its durability or spend
 * currency and upgrade gems to raise strength, range or luck. Each button handler checks that the
 * player can pay, deducts the cost, changes the rod, then calls updateUI. updateUI fetches the
 * equipped rod again, refreshes the label text and button tints, and rebuilds the table layout
 * from scratch. The rod field is therefore only current after updateUI has run, and showing the
 * view triggers that refresh. Upgrade costs grow with rod level: currency is level times 500, and
 * gems are level/5 plus 1.
 */
package com.selravik.nksy.hgf.ui.views;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.Main;
import com.selravik.nksy.hgf.model.FishingRod;
import com.selravik.nksy.hgf.model.RodUpgrades;
import com.selravik.nksy.hgf.model.saveable.PlayerInventory;
import com.selravik.nksy.hgf.model.saveable.PlayerProfile;
import com.selravik.nksy.hgf.ui.HgfTextButton;
import com.selravik.nksy.hgf.ui.WidgetHelper;

public class UpgradeRodView extends AbstractItemView {
	private static final int MID_PADDING = 20;
	/**
	 * Put in front of the cost text so the amount renders red when the player cannot cover it and
	 * green when they can, through the label font's color markup.
	 */
	private static final String INADEQUATE = "[RED]";
	private static final String FULFILLED = "[GREEN]";
    /**
     * Not final because updateUI reassigns it from the inventory on every refresh, so the handlers
     * act on the rod as it was at the last refresh.
     */
    private FishingRod rod;
    private final Image rodImage;
    private final Label costLabel;
    private final Table costTable;
    private final Label strengthLabel;
    private final Label durabilityLabel;
    private final Label rangeLabel;
    private final Label luckLabel;
    private final Label strLabel;
    private final Label durLabel;
    private final Label rngLabel;
    private final Label lukLabel;
    private final WidgetGroup currencyCost;
    private final Label currencyRequired;
    private final Group gemCost;
    private final Label gemsRequired;
    private final TextButton repair;
    private final TextButton upgradeStr;
    private final TextButton upgradeRng;
    private final TextButton upgradeLuk;

    public UpgradeRodView() {
        setDebug(false);
        defaults().padRight(MID_PADDING);
        // Main content
        rodImage = new Image(Assets.getTexture("images/fishing_rod.png"));

        // Top
        costLabel = new Label(Assets.i18n().get("COST"), Assets.getSkin());
        costTable = new Table();
        costTable.setDebug(false);

        // Left
        strengthLabel = new Label(Assets.i18n().get("STRENGTH"), Assets.getSkin());
        durabilityLabel = new Label(Assets.i18n().get("DURABILITY"), Assets.getSkin());
        rangeLabel = new Label(Assets.i18n().get("RANGE"), Assets.getSkin());
        luckLabel = new Label(Assets.i18n().get("LUCK"), Assets.getSkin());

        // Right
        strLabel = new Label("", Assets.getSkin());
        durLabel = new Label("", Assets.getSkin());
        rngLabel = new Label("", Assets.getSkin());
        lukLabel = new Label("", Assets.getSkin());

        // The number groups expose their text through a child actor named "amount", and
        // updateLabels rewrites only that child; if the name differs, findActor gives null.
        currencyCost = WidgetHelper.getNumberGroup(Assets.getTexture("images/coin.png"), 0L);
        currencyRequired = currencyCost.findActor("amount");
        gemCost = WidgetHelper.getNumberGroup(Assets.getTexture("images/upgrade_gem.png"), 0L);
        gemsRequired = gemCost.findActor("amount");

        repair = new HgfTextButton(Assets.i18n().get("REPAIR"), Assets.getSkin());
        repair.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                repairRod();
            }
        });
        upgradeStr = new HgfTextButton(Assets.i18n().get("PLUS"), Assets.getSkin());
        upgradeStr.addListener(new ChangeListener() {
            @Override
            public void changed(final ChangeEvent event, final Actor actor) {
                attemptUpgrade(RodUpgrades.STRENGTH);
            }
        });

        upgradeRng = new HgfTextButton(Assets.i18n().get("PLUS"), Assets.getSkin());
        upgradeRng.addListener(new ChangeListener() {
            @Override
            public void changed(final ChangeEvent event, final Actor actor) {
                attemptUpgrade(RodUpgrades.RANGE);
            }
        });

        upgradeLuk = new HgfTextButton(Assets.i18n().get("PLUS"), Assets.getSkin());
        upgradeLuk.addListener(new ChangeListener() {
            @Override
            public void changed(final ChangeEvent event, final Actor actor) {
                attemptUpgrade(RodUpgrades.LUCK);
            }
        });

        // Populate Widgets
        costTable.add(costLabel).padRight(MID_PADDING);
        costTable.add(gemCost).padRight(MID_PADDING);
        costTable.add(currencyCost);

        // Fills the labels and layout at construction, so a rod must already be equipped here,
        // because updateLabels reads its fields.
        updateUI();
    }

    private void repairRod() {
        // Repair restores durability to exactly 100 for a flat cost whatever the damage: a rod at
        // 37 pays 100 and goes to 100, while a rod already at 100 pays nothing and only shows a
        // message.
        if (rod.durability == 100) {
            Main.displayShort(Assets.getTexture("images/emotion/exclamation.png"), Assets.i18n().get("ROD_AT_MAX_DURABILITY"), 1f);
            return;
        }
        if (PlayerProfile.hasCurrency(getRepairCost())) {
            PlayerProfile.adjustCurrency(-getRepairCost());
            rod.durability = 100;
            updateUI();

            Main.displayShort(Assets.getTexture("images/fishing_rod.png"), Assets.i18n().get("ROD_REPAIRED"), 1f);
        } else {
            Main.displayShort(Assets.getTexture("images/emotion/exclamation.png"), Assets.i18n().get("NOT_ENOUGH_RESOURCES"), 1f);
        }
    }

    private void attemptUpgrade(final RodUpgrades upgrade) {
        // The cost does not depend on which stat is chosen. At level 7 it is 3500 currency and
        // 7/5+1 = 2 gems. Both are deducted before rod.upgrade runs, so they are priced at the
        // level before the upgrade.
        if (isCostsFulfilled()) {
            PlayerProfile.adjustCurrency(-getCurrencyRequired());
            rod.upgradeGems -= getGemsRequired();
            rod.upgrade(upgrade);
            updateUI();
            // The message key is the upgrade's key with "_UPGRADED" appended.
            Main.displayShort(Assets.getTexture("images/emotion/exclamation.png"), Assets.i18n().get(upgrade.key + "_UPGRADED"), 1f);
        } else {
            Main.displayShort(Assets.getTexture("images/emotion/exclamation.png"), Assets.i18n().get("NOT_ENOUGH_RESOURCES"), 1f);
        }
    }

    @Override
    public void updateUI() {
        // Read again on each refresh so the view follows any change of equipped rod.
        rod = PlayerInventory.get().getEquippedRod();
        updateLabels();
        updateButtons();

        // Removes every cell and re-adds the same actor instances. The layout is the image row,
        // the cost row, then four rows of name, value and button; padRight(0) on the last column
        // cancels the right padding the constructor set as the default.
        clear();
        add(rodImage).size(80f, 80f).colspan(3).center().padRight(0);
        row();
        add(costTable).center().colspan(3).padRight(0);

        row().padTop(MID_PADDING);
        add(durabilityLabel).left();
        add(durLabel).right();
        add(repair).left().padRight(0);

        row();
        add(strengthLabel).left();
        add(strLabel).right();
        add(upgradeStr).left().padRight(0);

        row();
        add(rangeLabel).left();
        add(rngLabel).right();
        add(upgradeRng).left().padRight(0);

        row();
        add(luckLabel).left();
        add(lukLabel).right();
        add(upgradeLuk).left().padRight(0);
        row();
    }

    private void updateButtons() {
        final boolean costsFulfilled = isCostsFulfilled();
        // Repair looks enabled only when the rod is damaged and the repair is affordable, while
        // the upgrade buttons depend only on gems and currency. Buttons are tinted, not disabled,
        // so clicks still reach the handlers, which check again.
        final boolean durFulfilled = (rod.durability < 100 && isRepairFulfilled());

        upgradeStr.setColor(costsFulfilled ? Color.WHITE : Assets.DISABLED_COLOR);
        upgradeRng.setColor(costsFulfilled ? Color.WHITE : Assets.DISABLED_COLOR);
        upgradeLuk.setColor(costsFulfilled ? Color.WHITE : Assets.DISABLED_COLOR);
        repair.setColor(durFulfilled ? Color.WHITE : Assets.DISABLED_COLOR);
    }

    private boolean isRepairFulfilled() {
        return PlayerProfile.hasCurrency(getRepairCost());
    }

    private boolean isCostsFulfilled() {
        // Gems are counted on the rod itself, not in the player's profile.
        return (getGemsRequired() <= rod.upgradeGems)
                && PlayerProfile.hasCurrency(getCurrencyRequired());
    }

    private void updateLabels() {
        // The int cast drops any fraction of the durability value.
        durLabel.setText(String.format("%d / %d", (int) rod.durability, 100));
        strLabel.setText(String.format("%d", rod.strength));
        rngLabel.setText(String.format("%d", rod.range));
        lukLabel.setText(String.format("%d", rod.luck));

        // Shows the color prefix, then needed / owned; at level 7 holding 1 gem this gives "[RED]
        // 2 / 1". Currency uses grouping, e.g. "[RED] 3,500 / 2,000".
        gemsRequired.setText(String.format((getGemsRequired() <= rod.upgradeGems ? FULFILLED : INADEQUATE) + " %d / %d", getGemsRequired(), rod.upgradeGems));
        currencyRequired.setText(String.format((!PlayerProfile.hasCurrency(getCurrencyRequired())
                ? INADEQUATE
                : FULFILLED) + " %,d / %,d", getCurrencyRequired(), PlayerProfile.getCurrency()));
    }

    private int getCurrencyRequired() {
        return rod.level * 500;
    }

    private int getGemsRequired() {
        // Integer division steps the gem cost: levels 0 to 4 need 1, levels 5 to 9 need 2, and so
        // on.
        return (rod.level / 5) + 1;
    }

    public int getRepairCost() {
        return 100;
    }

    @Override
    public boolean isEmpty() {
        // Queries the inventory directly rather than the cached rod, so it gives a correct answer
        // even before updateUI has run.
        return PlayerInventory.get().getEquippedRod() == null;
    }
    
    @Override
    public void setVisible(boolean visible) {
    	super.setVisible(visible);
    	
        // Refreshes on every show so values changed elsewhere, such as currency, appear.
        if (visible) updateUI();
    }
}
