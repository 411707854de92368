/*
 * Animates a single portrait image in and out of the bottom-left corner of a full-screen table.
 * showPortrait fades the image in while sliding it right, after first fading out and sliding left
 * any portrait already showing. hidePortrait does only the fade-out and slide-left. The flags
 * showing and animating are shared with the actions' closing runnables, and a call made while
 * animating is true is ignored rather than queued.
 */
package com.selravik.nksy.hgf.ui.views;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.ui.LogicAction;

/**
 * Handles showing character and NPC portraits in the corner of the screen.
 *
 */
public class PortraitsView extends Table {
    private static final int MOVE_DISTANCE_PX = 30;

    private String previousCharacter;
    private boolean showing;
    private boolean animating;
    /**
     * The first show does not move, since the image starts at its layout spot. Each later show
     * moves back the 30 px that the preceding hide moved left.
     */
    private boolean first;

    private Image image = new Image(Assets.getPlayerPortrait());

    public PortraitsView () {
        showing = false;
        animating = false;
        first = true;
        // Starts fully transparent, so nothing appears until the first fadeIn.
        image.setColor(Assets.TRANSPARENT);
        setFillParent(true);
        setDebug(false);
        padLeft(48f);
        padBottom(260f);
        add(image).expand().left().bottom().size(300f, 400f).align(Align.bottomLeft);
    }

    public void showPortrait (final String character) {
        if (character == null) return;
        // Asking again for the portrait already on screen does nothing.
        if (character.equals(previousCharacter) && showing) return;
        if (animating) return;
        Action action = null;
        if (showing && !animating) action = getHideAction();
        // The new portrait is put in only after the hide, so the hide fades out the old one.
        SequenceAction toShow = Actions.sequence(
            new LogicAction(new Runnable() {
                @Override public void run () {
                    image.setDrawable(new SpriteDrawable(new Sprite(Assets.getPortrait(character))));
                }
            }),
            Actions.parallel(
                Actions.fadeIn(0.2f),
                Actions.moveBy(first ? 0f : MOVE_DISTANCE_PX, 0f, 0.2f, Interpolation.pow3In)),
            new LogicAction(new Runnable() {
                @Override public void run () {
                    animating = false;
                }
            }));
        if (action != null) image.addAction(Actions.sequence(action, toShow));
        else image.addAction(toShow);
        // State is set at once, before the actions run, so calls arriving during the animation see
        // animating as true and return.
        previousCharacter = character;
        showing = true;
        animating = true;
        first = false;
    }

    public void hidePortrait () {
        // A hide during an animation is dropped, not deferred, so a portrait still fading in stays
        // up.
        if (!showing || animating) return;
        showing = false;
        animating = true;
        image.addAction(getHideAction());
        previousCharacter = null;
    }

    private Action getHideAction () {
        return Actions.sequence(
            Actions.parallel(
                Actions.fadeOut(0.2f),
                Actions.moveBy(-MOVE_DISTANCE_PX, 0f, 0.2f, Interpolation.pow3Out)),
            new LogicAction(new Runnable() {
                @Override public void run () {
                    // A hide before a show (showing is true) leaves the flag to the show's end.
                    animating = showing;
                }
            }));
    }
}
