/*
 * Credits screen built once in the constructor. An ordered map of headings and texts becomes a
 * column of gold headings, each over a wrapped, centered description, followed by a back button
 * that returns to the title. It has no per-entry refresh; each frame only advances and draws its
 * stage.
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
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.ui.HgfTextButton;

import java.util.LinkedHashMap;
import java.util.Map;

public class CreditsScreen extends AbstractScreen {
    private final Stage stage;

    private final Table table;
    private final TextButton backButton;
    /**
     * Format that puts the [GOLD] color tag in front of each heading.
     */
    private final String GOLD = "[GOLD]%s";

    /**
     * LinkedHashMap keeps insertion order, so entries show in the order they are put below.
     */
    private Map<String, String> credits = new LinkedHashMap<>();

    public CreditsScreen() {
        credits.put("Publisher", "Sample Studio");
        credits.put("Writer & Developer", "Alex Example");
        credits.put("Technology", "Written in Android Studio with libGDX and Java");
        credits.put("Game Assets", "OpenGameArt.org");
        credits.put("Disclaimer", "This is a work of fiction. Any resemblance of names or details to actual persons or locales are purely coincidental.");

        stage = new Stage(new StretchViewport(WIDTH, HEIGHT));

        table = new Table();

        backButton = new HgfTextButton(Assets.i18n().get("BACK"), Assets.getSkin());
        backButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                ScreenController.get().transitionTo(ScreenController.TITLE);
            }
        });

        // Table
        table.setDebug(false);
        table.setFillParent(true);
        // Each entry adds two rows, a heading and then its description. row().padTop(20) opens the
        // next row with a gap, so each heading after the first sits 20 units below the text before
        // it.
        for (String creditKey : credits.keySet()) {
            table.add(new Label(String.format(GOLD, creditKey), Assets.getSkin()));
            table.row();

            Label description = new Label(credits.get(creditKey), Assets.getSkin());
            description.setWrap(true);
            description.setAlignment(Align.center);
            // A wrapped label needs a set cell width to break lines; 336 is that width.
            table.add(description).width(336);
            table.row().padTop(20);
        }
        // Goes into the row left open by the last loop pass, so it also gets the 20-unit top pad.
        table.add(backButton);

        stage.addActor(table);
    }

    /**
     * Left empty, since the content never changes after construction.
     */
    @Override
    public void onEnter() {

    }

    @Override
    public void update() {
        stage.act();
    }

    @Override
    public void render(Batch batch) {
        // Same batch handoff as the other stage screens: end the shared batch, draw the stage with
        // its camera, then begin again.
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
        return new InputMultiplexer(stage);
    }

    @Override
    public Stage getStage() {
        return stage;
    }
}
