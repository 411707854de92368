/*
 * One window shows either the sell-items list or the sell-fish list in a scroll pane, with a
 * "nothing to sell" label stacked on top. updateUI(state) swaps which view the scroll pane holds
 * when the state changes and only refreshes the current view when it does not. In both paths the
 * empty label's visibility follows the view's isEmpty. setFish maps its boolean to one of the two
 * state strings, and each show refreshes the view again.
 */
package com.selravik.nksy.hgf.ui.windows;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Align;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.ui.ItemWidget;
import com.selravik.nksy.hgf.ui.WindowedView;
import com.selravik.nksy.hgf.ui.views.AbstractItemView;
import com.selravik.nksy.hgf.ui.views.SellFishView;
import com.selravik.nksy.hgf.ui.views.SellItemView;

public class SellWindowedView extends WindowedView {

    /**
     * State values are compared with equals, so any other string matches neither branch.
     */
    public static final String SHOW_FISH = "SHOW_FISH";
    public static final String SHOW_ITEMS = "SHOW_ITEMS";
    private SellItemView sellItemView;
    private SellFishView sellFishView;
    private AbstractItemView currentView;
    private String showing;
    private ScrollPane scrollPane;
    private Window sellWindow;
    private Label noItems;
    private Table table;

    public SellWindowedView() {
        // The setVisible override runs here before table exists, and its null check keeps it from
        // calling updateFlags or updateUI on unbuilt fields.
        setVisible(false);
        sellItemView = new SellItemView();
        sellFishView = new SellFishView();

        noItems = new Label(Assets.i18n().get("NOTHING_TO_SELL"), Assets.getSkin());
        noItems.setColor(Assets.DISABLED_COLOR);
        noItems.setAlignment(Align.center);

        table = new Table();
        table.pad(10);
        table.setWidth(300);
        table.setHeight(300);
        table.setDebug(false);

        scrollPane = new ScrollPane(table);
        scrollPane.setForceScroll(false, true);
        scrollPane.setDebug(false);
        Stack stack = new Stack();
        stack.add(scrollPane);
        stack.add(noItems);

        sellWindow = new Window("", Assets.getSkin());
        sellWindow.defaults().pad(5);
        sellWindow.add(new Label(Assets.i18n().get("SELL"), Assets.getSkin())).center();
        sellWindow.row();
        sellWindow.add(stack).expand().fill();

        size(350, 400);
        setDebug(false);
        setActor(sellWindow);
        // showing starts as null, so this first call takes the swap path and sets currentView; the
        // same-state branch relies on currentView being set.
        updateUI(SHOW_ITEMS);
    }
    
    @Override
    public void setFish(boolean showFish) {
        updateUI(showFish? SHOW_FISH:SHOW_ITEMS);
    }
    
    public void updateUI(final String state) {
        // state must not be null because equals is called on it, while showing may still be null.
        if (state.equals(showing)) {
            currentView.updateUI();
            noItems.setVisible(currentView.isEmpty());
            return;
        }
        showing = state;
        if (SHOW_ITEMS.equals(showing)) {
            currentView = sellItemView;
        } else if (SHOW_FISH.equals(showing)) {
            currentView = sellFishView;
        }
        currentView.updateUI();
        // Replaces the scroll pane's content with the chosen view, so only one list is shown at a
        // time.
        scrollPane.setWidget(currentView);
        scrollPane.setWidth(300);
        scrollPane.setHeight(250);
        // The label lies over the scroll pane in the stack, so it shows over an empty list.
        noItems.setVisible(currentView.isEmpty());
    }
    
    private void updateFlags() {
        // Casts each child, so table must hold only ItemWidget instances. flags is inherited from
        // WindowedView.
        for (final Actor widget : table.getChildren()) {
            ((ItemWidget) widget).setFlags(flags);
        }
    }

    @Override
    public void setVisible(final boolean visible) {
        super.setVisible(visible);

        if (visible && table != null) {
            updateFlags();
            updateUI(showing);
        }
    }

}
