/*
 * Builds one store row for an item: icon, translated name, description, coin price and a Buy
 * button. Pressing Buy adds one of the item to the inventory and subtracts its price. The listener
 * itself does not check funds. Instead, act greys the button and makes it untouchable on any frame
 * where the player's coins are below the price.
 */
package com.selravik.nksy.hgf.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.dto.Item;
import com.selravik.nksy.hgf.model.saveable.PlayerInventory;
import com.selravik.nksy.hgf.model.saveable.PlayerProfile;

public class StoreWidget extends Table {

    private Image itemImage;
    private Label nameLabel;
    private Label descriptionLabel;
    private WidgetGroup priceGroup;
    private TextButton buyButton;
    private Item item;

    public StoreWidget(final Item item) {
        this.item = item;

        // The texture is looked up by the upper-cased item name, and the label by the name used as
        // a translation key.
        this.itemImage = new Image(Assets.getItemTexture(item.name.toUpperCase()));
        this.nameLabel = new Label(Assets.i18n().get(item.name), Assets.getSkin());
        this.descriptionLabel = new Label(item.description, Assets.getSkin());


        this.priceGroup = WidgetHelper.getNumberGroup(Assets.getTexture("images/coin.png"), item.buyPrice);

        this.buyButton = new HgfTextButton(Assets.i18n().get("BUY"), Assets.getSkin());

        this.buyButton.addListener(new ChangeListener() {
            @Override
            public void changed(final ChangeEvent event, final Actor actor) {
                PlayerInventory.get().addItem(item.name, 1);
                PlayerProfile.adjustCurrency(-item.buyPrice);
            }
        });

        this.setDebug(false);

        this.add(this.itemImage).size(40.f, 40.f).left();
        this.add(this.nameLabel).left().expand().fill().padRight(5.f).padLeft(5.f);
        // The empty cell keeps the first row three columns wide, so the Buy button in the last row
        // lines up under it.
        this.add();
        this.row();
        this.add(this.descriptionLabel).left().colspan(3);
        this.row();
        this.add(this.priceGroup).right().colspan(2);
        this.add(this.buyButton);
        // Naming the row after the item lets it be found with findActor.
        this.setName(item.name);
    }

    @Override
    public void act(final float delta) {
        super.act(delta);
        // Rechecked every frame, so the button follows currency changes. With a price of 50, 49
        // coins disables it and 50 enables it.
        if (PlayerProfile.getCurrency() < this.item.buyPrice) {
            this.buyButton.setColor(Assets.DISABLED_COLOR);
            this.buyButton.setTouchable(Touchable.disabled);
        } else {
            this.buyButton.setColor(Color.WHITE);
            this.buyButton.setTouchable(Touchable.enabled);
        }
    }
}
