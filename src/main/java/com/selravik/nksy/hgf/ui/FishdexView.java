/*
 * Provides the fish journal window. It opens on an overview page with a title, a completion line
 * and a scrolling grid of FishdexTile entries, three per row, one for each key in the saved
 * Fishdex map. The window holds one page at a time: showDetail builds a fresh FishdexDetail, while
 * show and setVisible(true) put the overview back. The completion text is recomputed on every act
 * from the Fishdex counts.
 */
package com.selravik.nksy.hgf.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.dto.FishData;
import com.selravik.nksy.hgf.model.FishdexEntry;
import com.selravik.nksy.hgf.model.saveable.Fishdex;

import java.util.Map;

public class FishdexView extends WindowedView {

    private static final int COL_TILES = 3;
    private static final float WIDTH = 384F;
    private static final float HEIGHT = 640F;

    private final Map<String, FishdexEntry> fishdex;
    private Label titleLabel;
    private Label completionLabel;
    private Table table;
    private ScrollPane scrollPane;
    public Table overviewPage;
    private Window fishdexWindow;
    public FishdexDetail detailPage;

    public FishdexView() {
        super();
        fishdex = Fishdex.get().getDex();
        // Called with false here, which skips show; that matters because fishdexWindow is not yet
        // created.
        setVisible(false);

        titleLabel = new Label("[GOLD]" + Assets.i18n().get("FISH_JOURNAL"), Assets.getSkin());
        titleLabel.setFontScale(1.2f);
        completionLabel = new Label("", Assets.getSkin());
        table = new Table();
        table.setDebug(false);
        table.setWidth(WIDTH);
        table.setHeight(HEIGHT);
        table.pad(5);
        table.defaults().space(5);
        scrollPane = new ScrollPane(table);
        scrollPane.setDebug(false);
        // Ten pixels wider than the grid to leave room for the scroll bar, which is forced on
        // vertically.
        scrollPane.setWidth(WIDTH + 10F);
        scrollPane.setHeight(HEIGHT);
        scrollPane.setForceScroll(false, true);

        overviewPage = new Table();
        overviewPage.add(titleLabel).center();
        overviewPage.row();
        overviewPage.add(completionLabel);
        overviewPage.row().padTop(5);
        overviewPage.add(scrollPane).prefWidth(WIDTH).prefHeight(HEIGHT).fill();

        fishdexWindow = new Window("", Assets.getSkin());
        // Requires overviewPage to be built first, since show adds it straight into the window.
        show(overviewPage);

        size(404, 660);
        setDebug(false);
        setActor(fishdexWindow);
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
        });

        addFishdexTiles();
    }

    public void showDetail(String fishKey) {
        // A new detail page is built on each call, so it always reflects the current Fishdex
        // counts.
        detailPage = new FishdexDetail(this, fishKey);
        show(detailPage);
    }

    public void show(Table table) {
        // Clearing first keeps the window to a single page.
        fishdexWindow.clear();
        fishdexWindow.add(table);
    }

    public Actor hit(float x, float y, boolean touchable) {
        return super.hit(x, y, touchable);
    }

    private void addFishdexTiles() {
        int count = 0;
        boolean first = true;
        for (String key: fishdex.keySet()) {
            // count cycles through 0, 1 and 2, and a new row starts whenever it wraps to 0, except
            // before the first tile. Example: 7 keys fill rows of 3, 3 and 1.
            if (count == 0) {
                if (!first) {
                    table.row();
                }
                first = false;
            }
            // Each tile is (384 - 20) / 3, about 121.3 pixels wide, with a minimum height of 120.
            table.add(new FishdexTile(this, key, fishdex.get(key))).expandX().fillX().minHeight(120F).width((WIDTH - 20F) / COL_TILES).center();
            count++;
            count %= COL_TILES;
        }
    }

    @Override
    public void act(float delta) {
        completionLabel.setText(
            String.format("Total Caught: %d of %d (%.1f%%)",
                Fishdex.get().numTypesCaught(),
                FishData.getAll().size(),
                ((float) Fishdex.get().numTypesCaught() / Fishdex.get().getDex().size()) * 100));
        super.act(delta);
    }

    @Override
    public void setVisible(boolean visibility) {
        super.setVisible(visibility);
        if (visibility) {
            // Reopening always lands on the overview, even if a detail page was showing when the
            // view was hidden.
            show(overviewPage);
        }
    }

}
