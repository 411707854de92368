/*
 * Builds a compact, centred fish tile from a FishInstance, with every cell spanning two columns.
 * The labels and image are made once; setFishInstance rewrites their text and swaps the image's
 * texture region in place, so the table is rebuilt only by relayout.
 */
package com.selravik.nksy.hgf.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.model.FishInstance;

/**
 * Tile that shows a fish's level, gender, length and sell price, with its image above them when
 * showImage is true.
 */
public class FishInfoTile extends Table {

    private static final String CURRENCY_TPL = "%,d";
    private static final String LENGTH_TPL = "%.1f mm";
    private static final String LEVEL_TPL = "Lv. %d (%c)";

    private FishInstance fishInstance;
    private Label levelLabel = new Label("", Assets.getSkin());
    private Label lengthLabel = new Label("", Assets.getSkin());
    private final TextureRegion texture;
    private Image image;
    private WidgetGroup currencyGroup;
    private Label currencyLabel;

    public FishInfoTile(FishInstance fish, boolean showImage) {
        lengthLabel = new Label("", Assets.getSkin());
        // Starts on a placeholder image. updateUI later points this region at the fish's item
        // texture, and the Image shows the change without being rebuilt.
        texture = new TextureRegion(Assets.getTexture("images/shell.png"));
        image = new Image(texture);
        currencyGroup = WidgetHelper.getNumberGroup(Assets.getTexture("images/coin.png"), 100);
        // The number group from WidgetHelper holds its text label under the name "amount".
        currencyLabel = currencyGroup.findActor("amount");

        setDebug(false);
        pad(5);
        defaults().space(5).center();

        relayout(showImage);
        setFishInstance(fish);
    }

    public void relayout(boolean showImage) {
        // Clears the cells before re-adding them, so relayout can be called again to switch the
        // image row on or off.
        clearChildren();
        if (showImage) {
            add(image).colspan(2).width(100).height(100);
            row();
        }
        add(levelLabel).colspan(2);
        row();
        add(lengthLabel).colspan(2);
        row();
        add(currencyGroup).colspan(2);
    }

    public void setFishInstance(FishInstance fish) {
        this.fishInstance = fish;
        updateUI();
    }

    private void updateUI() {
        // With a null fish, the labels keep their previous text.
        if (fishInstance == null) {
            return;
        }
        levelLabel.setText(String.format(LEVEL_TPL, fishInstance.level, fishInstance.gender));
        // Length is divided by ten for display; for example, 455 becomes "45.5 mm".
        lengthLabel.setText(String.format(LENGTH_TPL, fishInstance.length / 10f));
        currencyLabel.setText(String.format(CURRENCY_TPL, fishInstance.sellPrice));
        texture.setRegion(Assets.getItemTexture(fishInstance.key));
    }


}
