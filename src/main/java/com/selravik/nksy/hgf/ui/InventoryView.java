package com.selravik.nksy.hgf.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.ui.views.AbstractItemView;
import com.selravik.nksy.hgf.ui.views.BaitView;
import com.selravik.nksy.hgf.ui.views.FishView;
import com.selravik.nksy.hgf.ui.views.ItemView;
import com.selravik.nksy.hgf.ui.views.RodDetailView;

/**
 * 用于显示项目的模式窗口InventoryView是在模式窗口内的屏幕上显示的视图
 * 没有像calendarView那样通过拖动来关闭窗口的功能。
 *
 */
public class InventoryView extends WindowedView {

    // region Final In
	/**
	 * 这些字符串将是我们用来识别显示哪个视图的手段。
	 */
	public final static String SHOW_ITEMS = "SHOW_ITEMS";
	/**
	 * Compared with equals in updateUI. An unknown string leaves currentView unchanged.
	 */
	public final static String SHOW_BAIT = "SHOW_BAIT";
	public final static String SHOW_ROD = "SHOW_ROD";
	public final static String SHOW_FISH = "SHOW_FISH";
    /**在出售一件物品时使用 */
    public final static int SELL = 1 << 1;
    /**要在消耗物品时使用 */
    public final static int CONSUME = 1 << 4;
    /**要在卸下物品时使用 */
    public final static int UNEQUIP = 1 << 3;
    /**穿上物品 */
    public final static int EQUIP = 1 << 2;
	private final static Color INACTIVE_COLOR = Color.WHITE;
	private final static Color ACTIVE_COLOR = Color.RED;
    // endregion Final In

    private AbstractItemView currentView;	// One of the bait, item, fish or rod views
    /**
     * Set by the constructor's first updateUI, so it is non-null after construction.
     */
    private String showing;	// Either items, baits, fish or rods 显示物品或钓饵

	/**To be used when showing only baits in the inventory.*/
	private final BaitView baitView;	// Shows potential baits only.
	/**Used to show items, like sellable fish and potions. */
	private final ItemView itemView;	// Shows non-baits.
	/**Used to show fish. */
	private final FishView fishView;	// Shows fish, with size and location details.
	/**展示鱼竿详情 */
	private final RodDetailView rodView;

	private Label noItems;

	/** UI elements. */
	private TextButton rods;
	private TextButton baits;
	private TextButton items;
	private TextButton fish;

	/** Window configuration. */
	private Table table;
	private ScrollPane scrollPane;
	private Window inventoryWindow;

	public InventoryView () {
		// Runs before table is assigned, so the overridden setVisible skips its refresh here.
		setVisible(false);
		baitView = new BaitView();
		itemView = new ItemView();
		fishView = new FishView();
		rodView = new RodDetailView();

		noItems = new Label(Assets.i18n().get("EMPTY"), Assets.getSkin());
		noItems.setColor(Assets.DISABLED_COLOR);
		noItems.setAlignment(Align.center);

		rods = new HgfTextButton(Assets.i18n().get("ROD"), Assets.getSkin());
		rods.addListener(new ChangeListener() {
			@Override
			public void changed (ChangeEvent event, Actor actor) {
				updateUI(SHOW_ROD);
			}
		});

		baits = new HgfTextButton(Assets.i18n().get("BAITS"), Assets.getSkin());
		baits.addListener(new ChangeListener() {
			@Override
			public void changed (ChangeEvent event, Actor actor) {
				updateUI(SHOW_BAIT);
			}
		});

		items = new HgfTextButton(Assets.i18n().get("ITEMS"), Assets.getSkin());
		items.addListener(new ChangeListener() {
			@Override
			public void changed (ChangeEvent event, Actor actor) {
				updateUI(SHOW_ITEMS);
			}
		});

		fish = new HgfTextButton(Assets.i18n().get("FISH"), Assets.getSkin());
		fish.addListener(new ChangeListener() {
			@Override
			public void changed (ChangeEvent event, Actor actor) {
				updateUI(SHOW_FISH);
			}
		});

		table = new Table();
        table.pad(10);
		table.setWidth(300);
		table.setHeight(300);
        table.setDebug(false);
		scrollPane = new ScrollPane(table);
		// Forces a vertical scroll bar, never a horizontal one.
		scrollPane.setForceScroll(false, true);
        scrollPane.setDebug(false);

		// The empty label sits over the scroll pane and is shown only when the current view is
		// empty.
		Stack stack = new Stack();
		stack.add(scrollPane);
		stack.add(noItems);

		inventoryWindow = new Window("", Assets.getSkin());
		inventoryWindow.defaults().pad(5);
		inventoryWindow.add(new Label("Inventory", Assets.getSkin())).center().colspan(4);
		inventoryWindow.row();
		inventoryWindow.add(rods).expandX().fillX();
		inventoryWindow.add(baits).expandX().fillX();
		inventoryWindow.add(items).expandX().fillX();
		inventoryWindow.add(fish).expandX().fillX();
		inventoryWindow.row();
		inventoryWindow.add(stack).expand().fill().colspan(4);

		size(350.f, 400.0f);
		setDebug(false);
		setActor(inventoryWindow);
		addListener(new InputListener() {
			@Override
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				// Claims every touch that lands inside the view.
				return true;
			}
		});

		// Gives showing and currentView values before setVisible(true) ever calls
		// updateUI(showing).
		updateUI(SHOW_ITEMS);
	}

	/**
	 * Refreshes the UI elements on the inventory. If the requested view is already showing,
	 * it is only refreshed.
	 *
	 * @param toggle Which type of stuff to display.
	 */
	private void updateUI (String toggle) {
		// toggle must be non-null. Choosing the open category only refreshes it and leaves the
		// button colors alone.
		if (toggle.equals(showing)) {	// Already showing what was requested.
			currentView.updateUI();
            noItems.setVisible(currentView.isEmpty());
			return;
		}

		this.showing = toggle;	// Store the last toggle configuration.
		/** Re-color the buttons accordingly. */
		items.setColor(SHOW_ITEMS.equals(showing) ? ACTIVE_COLOR : INACTIVE_COLOR);
		fish.setColor(SHOW_FISH.equals(showing) ? ACTIVE_COLOR : INACTIVE_COLOR);
		baits.setColor(SHOW_BAIT.equals(showing) ? ACTIVE_COLOR : INACTIVE_COLOR);
		rods.setColor(SHOW_ROD.equals(showing) ? ACTIVE_COLOR : INACTIVE_COLOR);

		/** Pick the view matching the selected category.*/
		if (SHOW_BAIT.equals(showing)) {
			currentView = baitView;
		} else if (SHOW_ITEMS.equals(showing)) {
			currentView = itemView;
		} else if (SHOW_FISH.equals(showing)) {
			currentView = fishView;
		} else if (SHOW_ROD.equals(showing)) {
			currentView = rodView;
		}

		currentView.updateUI();
		scrollPane.setWidget(currentView);
		// The size is set again after every widget swap.
		scrollPane.setWidth(300);
		scrollPane.setHeight(250);
        noItems.setVisible(currentView.isEmpty());
	}

	/** Pushes the current flags to every item widget in the table. */
	private void updateFlags () {
		for (Actor a : table.getChildren()) {
			// Every child of the table must be an ItemWidget, or this cast throws.
			((ItemWidget) a).setFlags(flags);
		}
	}

	@Override
	public void setVisible (boolean visible) {
		super.setVisible(visible);
		// Flags are pushed before the refresh. The null check covers the call made during
		// construction.
		if (visible && table != null) {
			updateFlags();
			updateUI(showing);
		}
	}
}
