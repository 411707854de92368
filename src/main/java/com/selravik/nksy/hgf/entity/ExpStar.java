/*
 * A poolable star image that flies from a point to the end of the experience bar and then credits
 * the experience. activate starts the actions and marks the star active. The last action calls
 * resolveReward and clears active. reset moves the star off screen and drops pending actions so it
 * can be reused.
 */
package com.selravik.nksy.hgf.entity;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Pool;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.ui.ExpBar;
import com.selravik.nksy.hgf.ui.LogicAction;

public class ExpStar extends Image implements Pool.Poolable {

    public static final float DURATION = 1f;
    private static final int WIDTH = 40;
    private boolean active;

    public ExpStar()
    {
        super( Assets.getTexture("images/star.png") );
        setWidth(WIDTH);
        setHeight(getWidth());
        // The star starts fully transparent, so it stays hidden until the fade-in, and the
        // centered origin makes it spin about its middle.
        setColor(new Color(1,1,1,0));
        setOrigin(getWidth()/2, getHeight()/2);
        reset();
    }

    public void activate( float x, float y, final int experience, final ExpBar expBar) {
        setPosition( x - getWidth() / 2, y - getHeight() / 2 );
        // Timeline: a 0.2 s fade-in, then over 1 s two full turns while moving, a 0.01 s fade-out
        // at the end, and the reward 1.2 s after activation.
        addAction(
                Actions.sequence(
                        Actions.fadeIn(DURATION/5),
                        Actions.parallel(
                                Actions.moveTo(expBar.getExpBarEnd().x, expBar.getExpBarEnd().y, DURATION * 1.2f, Interpolation.fade),
                                Actions.rotateBy(720, DURATION),
                                Actions.sequence(Actions.delay(DURATION*0.99f), Actions.fadeOut(DURATION*0.01f)),
                                Actions.sequence(Actions.delay(DURATION), new LogicAction(new Runnable() {
                                    @Override
                                    public void run() {
                                        expBar.resolveReward(experience);
                                        active = false;
                                    }
                                }))
                        )
                )
        );
        active = true;
    }

    @Override
    public void reset() {
        setPosition(-100, -100);
        clearActions();
        active = false;
    }

    public boolean isActive(){
        return active;
    }

}
