/*
 * Provides static helpers for icon-with-number widgets and for fading actors in and out. Number
 * groups name their parts "image" and "amount" so callers can find the label later and update it
 * with setAmount. setFadeOn replaces any running action with a fade that also switches
 * touchability.
 */
package com.selravik.nksy.hgf.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Scaling;
import com.selravik.nksy.hgf.Assets;

public class WidgetHelper {

    private static final float FADE_DURATION = 0.3f;

    public static WidgetGroup getNumberGroup(final Texture texture, final String text) {
        final Image image = new Image(texture);
        image.setName("image");
        image.setScaling(Scaling.fit);

        final Label label = new Label(text, Assets.getSkin());
        label.setName("amount");

        final Table group = new Table();
        group.add(image);
        group.add(label);

        return group;
    }

    public static WidgetGroup getNumberGroup(final Texture texture, final long amount) {
        return getNumberGroup(texture, getAmountText(amount));
    }

    public static Label setAmount(final Label label, final long amount) {
        label.setText(String.format(getAmountText(amount)));
        return label;
    }

    public static String getAmountText(final long amount) {
        // Adds grouping and surrounding spaces, so 1234567 becomes " 1,234,567 ", with the
        // separator following the default locale.
        return String.format(" %,d ", amount);
    }

    public static void singleActionOnActor(final Actor actor, final Action action) {
        // Clearing first means the new action is the only one running on the actor.
        actor.clearActions();
        actor.addAction(action);
    }

    public static void setFadeOn(final Actor actor, final boolean visibleStatus) {
        // Only full transparency or full opacity starts a fade. A call while alpha is between 0
        // and 1, as during another fade, does nothing.
        if (actor.getColor().a == 0.f && visibleStatus) {
            // Touch is enabled only after the delay and the fade-in end, so the actor can't be
            // pressed while it is appearing.
            singleActionOnActor(actor, Actions.sequence(
                    Actions.delay(FADE_DURATION),
                    Actions.fadeIn(FADE_DURATION),
                    new LogicAction(new Runnable() {
                        @Override
                        public void run() {
                            actor.setTouchable(Touchable.enabled);
                        }
                    })
            ));
        } else if (actor.getColor().a == 1.f && !visibleStatus) {
            // Touch is disabled first, so the actor ignores input for the whole fade-out.
            singleActionOnActor(actor, Actions.sequence(
                    new LogicAction(new Runnable() {
                        @Override
                        public void run() {
                            actor.setTouchable(Touchable.disabled);
                        }
                    }),
                    Actions.fadeOut(FADE_DURATION)
            ));
        }
    }
}
