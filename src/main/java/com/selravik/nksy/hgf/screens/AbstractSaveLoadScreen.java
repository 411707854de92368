/*
 * Builds one screen used for both saving and loading. It is a full-screen table with a title,
 * three slot rows and a back button, and each slot row pairs a save or load widget with a snapshot
 * of that slot's stored game. The boolean from the subclass picks the title text, the widget type
 * and where back leads. The rows are rebuilt from stored data when the screen is built and again
 * on every entry. Entry calls Main.setAdsVisible(true) and exit calls it with false.
 */
package com.selravik.nksy.hgf.screens;

import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.Main;
import com.selravik.nksy.hgf.model.saveable.GameSaveDto;
import com.selravik.nksy.hgf.ui.HgfTextButton;
import com.selravik.nksy.hgf.ui.views.GameSnapshotView;
import com.selravik.nksy.hgf.ui.views.LoadWidget;
import com.selravik.nksy.hgf.ui.views.SaveWidget;

public abstract class AbstractSaveLoadScreen extends AbstractScreen {
    private final Stage stage;

    private final Table table;
    private final TextButton backButton;
    private final Label titleLabel;

    /**
     * True for the save variant and false for load; it is fixed at construction.
     */
    private final boolean save;

    public AbstractSaveLoadScreen(boolean save) {
        this.save = save;
        stage = new Stage(new StretchViewport(WIDTH, HEIGHT));

        table = new Table();

        backButton = new HgfTextButton(Assets.i18n().get("BACK"), Assets.getSkin());
        backButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Saving is reached from the game, so back returns there, while loading returns to
                // the title.
                ScreenController.get().transitionTo(save ? ScreenController.GAME : ScreenController.TITLE);
            }
        });
        titleLabel = new Label(Assets.i18n().get(save ? "SAVE_GAME" : "LOAD_GAME"), Assets.getSkin());
        titleLabel.setFontScale(1.2f);

        // Table
        table.setDebug(false);
        table.pad(10);
        table.defaults().padTop(10).padRight(10);
        table.setFillParent(true);
        // Must come after titleLabel and backButton are assigned, because updateUI adds both to
        // the table.
        updateUI();

        stage.addActor(table);
    }

    @Override
    public void onEnter() {
        // Rebuilt on each entry so every slot rereads GameSaveDto.load and shows any save made
        // since the last visit.
        updateUI();
        Main.setAdsVisible(true);
    }

    @Override
    public void onExit() {
        Main.setAdsVisible(false);
    }

    @Override
    public void update() {
        stage.act();
    }

    @Override
    public void updateUI() {
        // Clearing first stops repeated calls from stacking duplicate rows; titleLabel and
        // backButton are reused, not recreated.
        table.clear();

        // Spans both columns, since each slot row below has a widget column and a snapshot column.
        table.add(titleLabel).colspan(2).center();

        table.row().minHeight(100);
        table.add(getWidget("SAVE_1")).left().top();
        table.add(new GameSnapshotView(GameSaveDto.load("SAVE_1"))).expandX().fillX();

        table.row().minHeight(100);
        table.add(getWidget("SAVE_2")).left().top();
        table.add(new GameSnapshotView(GameSaveDto.load("SAVE_2"))).expandX().fillX();

        table.row().minHeight(100);
        table.add(getWidget("SAVE_3")).left().top();
        table.add(new GameSnapshotView(GameSaveDto.load("SAVE_3"))).expandX().fillX();

        table.row();
        // An empty cell fills the first column, so the back button lands in the second column,
        // aligned right.
        table.add();
        table.add(backButton).right();
    }

    /**
     * Returns a new widget on each call, given this screen and the slot key.
     */
    private Actor getWidget(String saveKey) {
        if (save) {
            return new SaveWidget(this, saveKey);
        }
        return new LoadWidget(this, saveKey);
    }

    @Override
    public void render(Batch batch) {
        // The batch arrives already begun, but the stage draws with its own batch. So the shared
        // batch is ended, given the stage camera's projection, and begun again for whatever the
        // caller draws after.
        batch.end();
        batch.setProjectionMatrix(stage.getCamera().combined);
        stage.draw();
        batch.begin();
    }

    @Override
    public void dispose() {
        stage.dispose();
    }

    @Override
    public InputMultiplexer getInputMultiplexer() {
        // Builds a new multiplexer on every call, holding only this screen's stage.
        return new InputMultiplexer(stage);
    }

    @Override
    public Stage getStage() {
        return stage;
    }
}
