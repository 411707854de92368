/*
 * Shows a titled quest window whose body stacks a table of costs, rewards and a Complete button,
 * with a "No quest underway" label drawn on top. Pressing Complete asks the HUD controller to
 * start the conversation given to setCompleteConversation. updateUI runs when the view is built
 * and each time it is shown. Touch-downs on the view are marked as handled.
 */
package com.selravik.nksy.hgf.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.entity.GameController;
import com.selravik.nksy.hgf.ui.dialogue.Conversation;

public class QuestView extends WindowedView {

    private Window questWindow;
    private TextButton completeButton;
    private Table table;

    private Label noQuest;

    private Label costs;
    private Label rewards;
    /**
     * Stays null until setCompleteConversation is called, and a press before then passes that null
     * on.
     */
    private Conversation completeConversation;
    private String owner = "MAYOR";

    public QuestView() {
        // Runs before the widgets exist. Because the view is hidden, the override skips updateUI
        // here.
        this.setVisible(false);

        this.noQuest = new Label("No quest underway", Assets.getSkin());
        this.noQuest.setAlignment(Align.center);

        this.costs = new Label("", Assets.getSkin());
        // Wrapping needs a fixed width, which the 300-wide cell below provides.
        this.costs.setWrap(true);
        this.rewards = new Label("", Assets.getSkin());

        this.completeButton = new HgfTextButton("Complete", Assets.getSkin());

        this.completeButton.addListener(new ChangeListener() {
            @Override
            public void changed(final ChangeEvent event, final Actor actor) {
                // The conversation is read at click time, so a later setCompleteConversation call
                // takes effect.
                GameController.getHudController().triggerConversation(completeConversation);
            }
        });

        this.table = new Table();
        this.table.pad(10.f);
        this.table.setWidth(300.f);
        this.table.setHeight(250.f);
        this.table.setDebug(false);

        this.table.add(this.costs).width(300.f);
        this.table.row();
        this.table.add(this.rewards);
        this.table.row();
        this.table.add(this.completeButton);

        // A Stack lays both children over the same area and draws the later one, the noQuest
        // label, on top.
        final Stack questStack = new Stack();
        questStack.add(this.table);
        questStack.add(this.noQuest);

        this.questWindow = new Window("", Assets.getSkin());
        this.questWindow.add(new Label("Quest", Assets.getSkin())).center();
        this.questWindow.row();
        // The cell asks for 300 by 250 and fills it, inside the view's 320 by 300 size.
        this.questWindow.add(questStack).prefWidth(300.f)
                .prefHeight(250.f).fill();

        this.size(320.f, 300.f);

        this.setDebug(false);
        this.setActor(this.questWindow);

        this.updateUI();

        this.addListener(new InputListener() {
            @Override
            public boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
                return true; // 阻塞事件
            }
        });
    }

    @Override
    public void setVisible(final boolean visible) {
        super.setVisible(visible);

        // Only showing refreshes the contents. Hiding leaves them as they were.
        if (visible) {
            this.updateUI();
        }
    }

    public void setOwner(final String owner) {
        this.owner = owner;
    }

    public void setCompleteConversation(final Conversation c) {
        this.completeConversation = c;
    }

    public void update() {

    }

    public void updateUI() {

    }
}
