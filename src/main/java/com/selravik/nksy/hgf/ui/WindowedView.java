/*
 * Serves as the base for views that wrap one Window in a Container, exposing WIDTH 480, HEIGHT 800
 * and a 0.2 s fade for layout. setReward, setFish and setConversation do nothing, and
 * acceptsOuterInput returns false, unless a subclass overrides them.
 */
package com.selravik.nksy.hgf.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.selravik.nksy.hgf.dto.FishType;
import com.selravik.nksy.hgf.ui.dialogue.Conversation;

public abstract class WindowedView extends Container<Window> {

    public static final int WIDTH = 480;
    public static final int HEIGHT = 800;

    public static final float FADE_DURATION = 0.2f;


    protected int flags;

    public void setFlags(final int flags) {
        this.flags = flags;
    }

    public void setReward(final FishType fishType) {
    }

    public void setFish(final boolean showFish) {
    }

    /**
     * 是否接受视图之外的输入
     */
    public boolean acceptsOuterInput() {
        return false;
    }

    // CONVERSATION
    public void setConversation(final Conversation conversation) {
    }
}
