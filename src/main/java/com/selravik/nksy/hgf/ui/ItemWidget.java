package com.selravik.nksy.hgf.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.dto.Item;
import com.selravik.nksy.hgf.dto.ItemDatabase;
import com.selravik.nksy.hgf.entity.BaitController;
import com.selravik.nksy.hgf.model.ConsumeController;
import com.selravik.nksy.hgf.model.saveable.PlayerInventory;
import com.selravik.nksy.hgf.model.saveable.PlayerProfile;
import com.selravik.nksy.hgf.ui.views.AbstractItemView;

/**
 * Represents an item that is displayed in the inventory.
 */
public class ItemWidget extends Table {

    private int flags;	// Bit flags selecting which action buttons are shown.

	private final Item item;	// Representation of the item in question.
	/**Picture of the item. */
	private final Image itemImage;
	/** Item name. */
	private final Label nameLabel;
	/** Quantity of this item within the view. */
	private final Label qtyLabel;
	/**Description of the item and all of it's effects. */
	private final Label description;
	/** Coin icon together with the sell price. */
	private final WidgetGroup priceGroup;
	/** Button is sole for selling one of the item. 只用于出售一件物品的按钮*/
	private final TextButton sellButton;
	/**Equips or unequips the item; says 'equipped' when it is. 装备按钮*/
	private final TextButton equipButton;
	/**Consumes one of the item. 使用一件物品*/
	private final TextButton consumeButton;
	/**Adds optional buttons to the widget depending on flags. */
	private final HorizontalGroup buttonGroup;

	public ItemWidget (final AbstractItemView parent, final Item item, int qty, int flags) {
		this.item = item;
		// The texture key is the upper-cased item name, while the label uses the raw name as its
		// i18n key.
		itemImage = new Image(Assets.getItemTexture(item.name.toUpperCase()));
		nameLabel = new Label(Assets.i18n().get(item.name), Assets.getSkin());
		// Uses the default locale's grouping, e.g. a quantity of 1234 shows as "x1,234".
		qtyLabel = new Label(String.format("x%,d", qty), Assets.getSkin());
		description = new Label(item.description, Assets.getSkin());
		qtyLabel.setName("qty");
		priceGroup = WidgetHelper.getNumberGroup(Assets.getTexture("images/coin.png"), item.sellPrice);

		sellButton = new HgfTextButton(Assets.i18n().get("SELL"), Assets.getSkin());
		sellButton.addListener(new ChangeListener() {
			@Override
			public void changed (ChangeEvent event, Actor actor) {
				/** When the player sells, remove item and adjust their currency. */
				PlayerInventory.get().removeItem(item.name, 1);	// Remove the newly sold item.
				PlayerProfile.adjustCurrency(item.sellPrice);
				parent.updateUI();
			}
		});

		equipButton = new HgfTextButton(Assets.i18n().get("EQUIP"), Assets.getSkin());
		equipButton.addListener(new ChangeListener() {
			@Override
			public void changed (ChangeEvent event, Actor actor) {
				/** Determine what to actually do based on current equipment. */
				if (item == BaitController.get().getEquippedBait()) {
					if (ItemDatabase.isUnequippable(item)) {
						BaitController.get().unequip();
					}
				} else {
					BaitController.get().equip(item);
				}

				parent.updateUI();
			}
		});

		consumeButton = new HgfTextButton(Assets.i18n().get("USE"), Assets.getSkin());
		consumeButton.addListener(new ChangeListener() {
			@Override
			public void changed (ChangeEvent event, Actor actor) {
				ConsumeController.get().consume(item.name, 1);
				parent.updateUI();
			}
		});

		buttonGroup = new HorizontalGroup();

		setDebug(false);
		add(itemImage).size(40, 40).left();
		add(nameLabel).left().expand().padRight(5).padLeft(5);
		add(qtyLabel).right();
		row();
		add(buttonGroup).right().colspan(3);
		// Named after the item so the parent can look the widget up by name.
		setName(item.name);
		// Called last because it fills buttonGroup with the buttons created above.
		setFlags(flags);
	}

	/**
	 * Handles the toggle-able button that is dependent on whether or not this item is currently equipped.
	 * The color and the action are the same button.
	 *
	 * This is checked every frame; selling is disabled while the item is equipped.
	 */
	@Override
	public void act (float delta) {
		if (item == BaitController.get().getEquippedBait()) {
			equipButton.setColor(Color.RED);
			equipButton.setText(Assets.i18n().get("EQUIPPED"));
			// Keeps the equipped bait from being sold.
			sellButton.setColor(Assets.DISABLED_COLOR);
			sellButton.setTouchable(Touchable.disabled);
		} else {
			equipButton.setColor(Color.WHITE);
			equipButton.setText(Assets.i18n().get("EQUIP"));
			sellButton.setColor(Color.WHITE);
			sellButton.setTouchable(Touchable.enabled);
		}
	}

	/**
	 * Updates the <code>Inventory</code> to dictate whether certain actions are enabled or disabled.
	 *
	 * @param flags bit flags from <code>InventoryView</code>
	 */
	public void setFlags (int flags) {
		this.flags = flags;
		updateFlaggedUI();
	}

	/**
	 * Rebuilds the row of action buttons based on the flags.
	 */
	private void updateFlaggedUI () {
		// Cleared first so repeated setFlags calls never duplicate buttons. The order is price and
		// sell, then equip, then use.
		buttonGroup.clearChildren();
		// Each button needs both its flag bit and the item's capability. SELL is 2, EQUIP 4,
		// UNEQUIP 8 and CONSUME 16, so flags of 6 show sell and equip.
		if ((flags & InventoryView.SELL) == InventoryView.SELL && ItemDatabase.isSellable(item)) {
			buttonGroup.addActor(priceGroup);
			buttonGroup.addActor(sellButton);
		}
		if ((flags & InventoryView.EQUIP) == InventoryView.EQUIP && ItemDatabase.isEquippable(item)) {
			buttonGroup.addActor(equipButton);
		}
		if ((flags & InventoryView.CONSUME) == InventoryView.CONSUME && ItemDatabase.isConsumable(item)) {
			buttonGroup.addActor(consumeButton);
		}
	}
}
