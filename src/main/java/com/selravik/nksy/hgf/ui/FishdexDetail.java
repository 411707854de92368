/*
 * Builds the journal page for one fish key as a single centred column. It shows the name, image,
 * level, times caught, longest length, wrapped description and a back button. Level and
 * description come from FishData, while the catch count and longest length come from the saved
 * Fishdex. The back button asks the parent FishdexView to show its overview page again.
 */
package com.selravik.nksy.hgf.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.dto.FishData;
import com.selravik.nksy.hgf.model.saveable.Fishdex;

public class FishdexDetail extends Table {

    private String fishKey;
    private TextureRegion region;
    private Label nameLabel;
    private Label lvLabel;
    private Label progressLabel;
    private Label descriptionLabel;
    private Label lenLabel;
    private Image image;
    private TextButton backButton;

    public FishdexDetail(FishdexView parent, String fishKey) {
        this.fishKey = fishKey;
        // The texture lookup uses the key upper-cased, while the translation and data lookups use
        // it as given.
        region = Assets.getItemTexture(fishKey.toUpperCase());
        nameLabel = new Label("", Assets.getSkin());
        lvLabel = new Label("", Assets.getSkin());
        progressLabel = new Label("", Assets.getSkin());
        descriptionLabel = new Label("", Assets.getSkin());
        descriptionLabel.setAlignment(Align.center);
        descriptionLabel.setWrap(true);
        lenLabel = new Label("", Assets.getSkin());
        image = new Image(region);
        // Scaling.fill fills the 120 by 120 cell, cropping if the texture's proportions differ.
        image.setScaling(Scaling.fill);
        backButton = new HgfTextButton(Assets.i18n().get("BACK"), Assets.getSkin());
        backButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Swaps the parent's window contents back to the overview table; this page is not
                // kept for reuse.
                parent.show(parent.overviewPage);
            }
        });

        padBottom(5);
        defaults().center().align(Align.center).padTop(5);
        setDebug(false);
        updateUI();
    }

    public void updateUI() {
        nameLabel.setText(Assets.i18n().get(fishKey));
        lvLabel.setText(String.format("Lv. %d", FishData.getFish(fishKey).level));
        progressLabel.setText(String.format("Caught: %d", Fishdex.get().numCaught(fishKey)));
        descriptionLabel.setText(FishData.getFish(fishKey).description);
        // The longest recorded length is divided by ten for display; for example, 1234 becomes
        // "123.4 mm".
        lenLabel.setText(String.format("%.1f mm", Fishdex.get().maxLength(fishKey) / 10f));
        // Removes all cells before re-adding them, so repeated calls rebuild the page instead of
        // appending rows.
        clear();
        add(nameLabel);
        row();
        add(image).size(120, 120).padTop(5).padBottom(5);
        row();
        add(lvLabel);
        row();
        add(progressLabel);
        row();
        add(lenLabel);
        row();
        // A fixed width is needed for the wrapped label to break lines; without it, a wrapping
        // label has no width to wrap at.
        add(descriptionLabel).width(250F);
        row();
        add(backButton).right();
    }

}
