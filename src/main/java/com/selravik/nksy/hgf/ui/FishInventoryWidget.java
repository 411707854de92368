/*
 * Shows one fish in the inventory list as a two-row table and sells it on request. The first row
 * holds the image, the translated name and the price. The second row holds an empty cell under the
 * image, the level, gender and length line, and the sell button. The sell button is added only
 * after setButton has been given a non-null button. Selling credits the profile, removes the fish
 * from the player's inventory and asks the owning view to refresh.
 */
package com.selravik.nksy.hgf.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.model.FishInstance;
import com.selravik.nksy.hgf.model.saveable.PlayerInventory;
import com.selravik.nksy.hgf.model.saveable.PlayerProfile;
import com.selravik.nksy.hgf.ui.views.AbstractItemView;

public class FishInventoryWidget extends Table {

    private static final String CURRENCY_TPL = "%,d";
    private static final String NAME_TPL = "%s";
    private static final String DESCRIPTION_TPL = "Lv. %d - %c - %.1f mm";

    /**
     * Only checked for null in relayout; a non-null value makes the sell button show, and this
     * button itself is never added.
     */
    private TextButton currentButton;
    private FishInstance fishInstance;
    private Label nameLabel = new Label("", Assets.getSkin());
    private Label descriptionLabel = new Label("", Assets.getSkin());
    private final TextureRegion texture;
    private Image image;
    private WidgetGroup currencyGroup;
    private Label currencyLabel;
    private TextButton sellButton;

    public FishInventoryWidget(AbstractItemView parent, FishInstance fish) {
        descriptionLabel = new Label("", Assets.getSkin());
        texture = new TextureRegion(Assets.getTexture("images/shell.png"));
        image = new Image(texture);
        currencyGroup = WidgetHelper.getNumberGroup(Assets.getTexture("images/coin.png"), 100);
        currencyLabel = currencyGroup.findActor("amount");

        sellButton = new HgfTextButton("Sell", Assets.getSkin());
        // Uses the fish passed to the constructor, not fishInstance, so a later setFishInstance
        // does not change what is sold.
        sellButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                PlayerProfile.adjustCurrency(fish.sellPrice);
                PlayerInventory.get().getFishInventory().remove(fish);
                // The parent view refreshes its list after the inventory changes.
                parent.updateUI();
            }
        });

        setDebug(false);
        pad(5);
        defaults().space(5).center().padLeft(5);

        relayout();
        setFishInstance(fish);
    }

    public void relayout() {
        // Cleared first because setButton calls this again to add or drop the sell button.
        clearChildren();
        add(image).width(40).height(40).left();
        add(nameLabel).expandX().left();
        add(currencyGroup).minWidth(50).right();
        row();
        add();
        // Without a button, the description spans the sell button's column as well, so the row
        // keeps the same width.
        add(descriptionLabel).colspan(currentButton != null ? 1 : 2).expandX().left();
        if (currentButton != null) {
            add(sellButton).right();
        }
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
        nameLabel.setText(String.format(NAME_TPL, Assets.i18n().get(fishInstance.key)));
        // Example: level 3, gender M and length 455 give "Lv. 3 - M - 45.5 mm".
        descriptionLabel.setText(String.format(DESCRIPTION_TPL, fishInstance.level, fishInstance.gender, fishInstance.length / 10f));
        currencyLabel.setText(String.format(CURRENCY_TPL, fishInstance.sellPrice));
        texture.setRegion(Assets.getItemTexture(fishInstance.key));
    }

    public void setButton(TextButton button) {
        this.currentButton = button;
        relayout();
    }

    public TextButton getSellButton() {
        return sellButton;
    }

}
