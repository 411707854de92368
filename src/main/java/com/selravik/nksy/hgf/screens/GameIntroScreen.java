/*
 * Opening story screen. Three paragraphs fade in one after another, then a panel appears where the
 * player picks a gender, sees the matching portrait and starts the game. Every paragraph and the
 * panel start transparent, and the panel starts untouchable. onEnter chains actions, and the last
 * step fades in the panel and enables it. The gender buttons write PlayerProfile.gender and call
 * updateUI, which swaps the portrait region and marks the selected button red.
 */
package com.selravik.nksy.hgf.screens;

import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.model.PortraitHelper;
import com.selravik.nksy.hgf.model.saveable.PlayerProfile;
import com.selravik.nksy.hgf.ui.HgfTextButton;
import com.selravik.nksy.hgf.ui.LogicAction;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class GameIntroScreen extends AbstractScreen {

    private final Stage stage;

    private final Table table;
    /**
     * Holds the character-selection controls; it stays invisible and untouchable until the reveal
     * chain ends.
     */
    private Table restTable;

    private final Label p1, p2, p3;
    private final TextButton femaleButton, maleButton;
    private final TextButton beginButton;
    /**
     * Shared with playerImage, so updateUI swaps its region in place and the image follows the
     * selection without being rebuilt.
     */
    private TextureRegionDrawable playerPortrait;

    // Variables for fade-in
    private static final float REVEAL_DURATION = 1;
    private static final float WAIT_DURATION = 1;

    public GameIntroScreen() {

        stage = new Stage(new StretchViewport(WIDTH, HEIGHT));

        this.table = new Table();
        this.restTable = new Table();
        this.p1 = new Label(Assets.i18n().get("OPENING_P1"), Assets.getSkin());
        // Starts invisible so the fadeIn in onEnter has something to reveal.
        this.p1.setColor(Assets.TRANSPARENT);
        this.p1.setWrap(true);
        this.p1.setAlignment(Align.center);

        this.p2 = new Label(Assets.i18n().get("OPENING_P2"), Assets.getSkin());
        this.p2.setColor(Assets.TRANSPARENT);
        this.p2.setWrap(true);
        this.p2.setAlignment(Align.center);

        this.p3 = new Label(Assets.i18n().get("OPENING_P3"), Assets.getSkin());
        this.p3.setColor(Assets.TRANSPARENT);
        this.p3.setWrap(true);
        this.p3.setAlignment(Align.center);

        femaleButton = new HgfTextButton(Assets.i18n().get("FEMALE"), Assets.getSkin());
        femaleButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // With 'f', isMale is false, so updateUI marks femaleButton red.
                PlayerProfile.gender = 'f';
                updateUI();
            }
        });

        maleButton = new HgfTextButton(Assets.i18n().get("MALE"), Assets.getSkin());
        maleButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                PlayerProfile.gender = 'm';
                updateUI();
            }
        });

        beginButton = new HgfTextButton(Assets.i18n().get("BEGIN_ADVENTURE"), Assets.getSkin());
        beginButton.getLabel().setFontScale(1.2f);
        beginButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                ScreenController.get().transitionTo(ScreenController.GAME);
            }
        });

        playerPortrait = new TextureRegionDrawable();
        Image playerImage = new Image(playerPortrait);
        // Scaling.fit keeps the portrait's aspect ratio inside the cell.
        playerImage.setScaling(Scaling.fit);

        restTable.setDebug(false);
        restTable.defaults().padTop(5);
        restTable.setColor(Assets.TRANSPARENT);
        restTable.add(new Label(Assets.i18n().get("SELECT_CHARACTER"), Assets.getSkin())).colspan(2);
        restTable.row();
        restTable.add(maleButton).expandX();
        restTable.add(femaleButton).expandX();
        restTable.row();
        // The minimum size holds room for the portrait, whatever region it shows.
        restTable.add(playerImage).colspan(2).minHeight(120).minWidth(100);
        restTable.row();
        restTable.add(beginButton).colspan(2).center();
        // Disabled so the hidden buttons cannot be pressed; the last step of the reveal chain
        // enables it.
        restTable.setTouchable(Touchable.disabled);

        // Actual placement of paragraphs
        this.table.setDebug(false);
        this.table.setFillParent(true);
        this.table.pad(5);
        // Defaults apply to every cell added after this line.
        this.table.defaults().padTop(10).spaceTop(10);
        // A fixed width of 300 lets each wrapped paragraph break its lines.
        this.table.add(p1).expandX().fillX().width(300);
        this.table.row();
        this.table.add(p2).expandX().fillX().width(300);
        this.table.row();
        this.table.add(p3).expandX().fillX().width(300);
        this.table.row();
        this.table.add(restTable);

        stage.addActor(this.table);
        // Runs after playerPortrait and both buttons exist, so the first frame already shows the
        // current gender's portrait and highlight.
        updateUI();
    }

    @Override
    public void onEnter() {
        // Refreshes the portrait and highlight in case PlayerProfile changed since the last visit.
        updateUI();

        // Reveal paragraphs
        p1.addAction(sequence(
                fadeIn(REVEAL_DURATION),
                delay(WAIT_DURATION),
                new LogicAction(new Runnable() {
                    @Override
                    public void run() {
                        p2.addAction(sequence(
                                fadeIn(REVEAL_DURATION),
                                delay(WAIT_DURATION),
                                new LogicAction(new Runnable() {
                                    @Override
                                    public void run() {
                                        p3.addAction(sequence(
                                                fadeIn(REVEAL_DURATION),
                                                delay(WAIT_DURATION),
                                                new LogicAction(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        restTable.addAction(fadeIn(2));
                                                        // Input opens as the panel's fade starts, not when
                                                        // it is fully opaque.
                                                        restTable.setTouchable(Touchable.enabled);
                                                    }
                                                })
                                        ));
                                    }
                                })
                        ));
                    }
                })
        ));
    }

    @Override
    public void updateUI() {
        if (playerPortrait != null) {
            playerPortrait.setRegion(PortraitHelper.get().get(PlayerProfile.getPlayerKey()));
        }

        // The selected gender's button is red and the other is white.
        femaleButton.setColor(PlayerProfile.isMale() ? Color.WHITE : Color.RED);
        maleButton.setColor(PlayerProfile.isMale() ? Color.RED : Color.WHITE);
    }

    @Override
    public void update() {
        stage.act();
    }

    @Override
    public void render(Batch batch) {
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
