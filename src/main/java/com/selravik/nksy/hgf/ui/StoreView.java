/*
 * Lists bait items as StoreWidget rows inside a vertical scroll pane in a titled window. The list
 * is built once in the constructor. The seasonal bait therefore depends on the unlock and the
 * season at construction time, not when the view is later shown. Touch-downs on the view are
 * marked as handled.
 */
package com.selravik.nksy.hgf.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.dto.Item;
import com.selravik.nksy.hgf.dto.ItemDatabase;
import com.selravik.nksy.hgf.entity.CalendarController;
import com.selravik.nksy.hgf.model.saveable.UnlockableData;

public class StoreView extends WindowedView {
    private Window storeWindow;
    private Table table;
    private ScrollPane scrollPane;

    public StoreView() {
        this.setVisible(false);

        this.table = new Table();
        this.table.pad(10.f);
        this.table.setWidth(300.f);
        this.table.setHeight(250.f);
        this.table.setDebug(false);

        this.addStoreItems();


        this.scrollPane = new ScrollPane(this.table);
        // Forces vertical scrolling only, so the list scrolls even when it fits.
        this.scrollPane.setForceScroll(false, true);
        this.scrollPane.setWidth(300.f);
        this.scrollPane.setHeight(250.f);
        this.scrollPane.setDebug(false);

        this.storeWindow = new Window("", Assets.getSkin());
        this.storeWindow.add(new Label("Store", Assets.getSkin())).center();
        this.storeWindow.row();
        this.storeWindow.add(this.scrollPane).prefWidth(300.f).prefHeight(
                250.f).fill();

        this.size(320.f, 300.f);

        this.setDebug(false);
        this.setActor(this.storeWindow);

        this.addListener(new InputListener() {
            @Override
            public boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
                return true;
            }
        });
    }

    private void addStoreItems() {
        // Items are looked up by key, and the four base baits always appear in this order.
        this.table.add(this.newItem(ItemDatabase.get("STANDARD_BAIT"))).expandX().fillX();
        this.table.row();
        this.table.add(this.newItem(ItemDatabase.get("SMALL_BAIT"))).expandX().fillX();
        this.table.row();
        this.table.add(this.newItem(ItemDatabase.get("MEDIUM_BAIT"))).expandX().fillX();
        this.table.row();
        this.table.add(this.newItem(ItemDatabase.get("LARGE_BAIT"))).expandX().fillX();

        // The unlock is checked only here, so unlocking later takes effect only in a store built
        // afterwards.
        if (UnlockableData.get().isUnlocked("MERCHANT_FRIEND")) {
            this.table.row();
            this.table.add(this.newItem(ItemDatabase.get(this.getBaitForSeason()))).expandX().fillX();
        }
    }

    /**
     * Each row is a StoreWidget built from its item.
     */
    public Table newItem(final Item item) {
        return new StoreWidget(item);
    }

    /**
     * Summer gives warm bait, winter gives cold bait, and any other season gives temperate bait.
     */
    public String getBaitForSeason() {
        // When reached through addStoreItems, this runs once per store, so the bait stays the same
        // if the season changes while the view exists.
        switch (CalendarController.season) {
            case CalendarController.SUMMER:
                return "WARM_BAIT";
            case CalendarController.WINTER:
                return "COLD_BAIT";
            default:
                return "TEMPERATE_BAIT";
        }
    }
}
