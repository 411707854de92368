/*
 * Shows the localised changelog in a scrolling window once per release. The constructor compares
 * the version stored in preferences with Main.LATEST_VERSION and shows the window only when they
 * differ. Hiding it, through the close button, fades it out and stores the current version, so it
 * stays hidden on later starts until LATEST_VERSION changes. Visibility works through fade alpha
 * and touchability, because the setVisible override never calls super.
 */
package com.selravik.nksy.hgf.ui.windows;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.Main;
import com.selravik.nksy.hgf.ui.WindowedView;

public class ChangelogWindow extends WindowedView {
    private static final String PREF_LATEST = "latest_version";

    public ChangelogWindow() {
        size(320, 532);
        // Starts with zero alpha, so the window is invisible unless the fade-in action runs.
        setColor(Color.CLEAR);
        // The default of 0 means a first run with no stored value shows the changelog, provided
        // LATEST_VERSION is not 0.
        setVisible(Assets.prefs().getInteger(PREF_LATEST, 0) != Main.LATEST_VERSION);

        final Label changelogHeader = new Label(Assets.i18n().format("CHANGELOG_TITLE"), Assets.getSkin());
        changelogHeader.setColor(Color.GOLD);

        final Label changelog = new Label(Assets.i18n().format("CHANGELOG"), Assets.getSkin());
        changelog.setWidth(300);
        changelog.setWrap(true);

        final TextButton close = new TextButton(Assets.i18n().format("CLOSE"), Assets.getSkin());
        close.addListener(new ChangeListener() {
            @Override
            public void changed(final ChangeEvent event, final Actor actor) {
                setVisible(false);
            }
        });

        final ScrollPane scrollPane = new ScrollPane(changelog);
        // Forces the vertical scrollbar even when the text is short.
        scrollPane.setForceScroll(false, true);
        scrollPane.setDebug(false);
        scrollPane.setWidth(300);

        final Window changelogWindow = new Window("", Assets.getSkin());
        changelogWindow.defaults().pad(5);
        changelogWindow.add(changelogHeader).center();
        changelogWindow.row();
        changelogWindow.add(scrollPane).center().align(Align.center).expand().fill().width(300).padRight(5).padLeft(5);
        changelogWindow.row();
        changelogWindow.add(close).center().bottom();

        setActor(changelogWindow);
    }

    @Override
    public void setVisible(final boolean visible) {
        if (visible) {
            setTouchable(Touchable.enabled);
            // Cancels a fade that is still running, so toggling quickly does not leave two alpha
            // actions fighting.
            clearActions();
            addAction(Actions.fadeIn(FADE_DURATION));
        } else {
            // Stops the transparent window from swallowing input once it starts fading out.
            setTouchable(Touchable.disabled);
            clearActions();
            addAction(Actions.fadeOut(FADE_DURATION));

            final Preferences preferences = Assets.prefs();
            preferences.putInteger(PREF_LATEST, Main.LATEST_VERSION);
            // Writes the stored version to storage at once instead of waiting for a later flush.
            preferences.flush();
        }
    }
}
