/*
 * Shows a level-up window with confetti and the coin and gem rewards, and grants those rewards
 * when it is hidden. Showing it refreshes the labels and restarts both confetti effects. Two
 * seconds later, a tap closes it through the HUD controller. Hiding it adds the coins and one
 * upgrade gem to the equipped rod. Each frame, act moves the confetti to the top corners of the
 * heading label, and draw paints the confetti over the window.
 */
package com.selravik.nksy.hgf.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.entity.GameController;
import com.selravik.nksy.hgf.model.saveable.PlayerInventory;
import com.selravik.nksy.hgf.model.saveable.PlayerProfile;

public class LevelUpView extends WindowedView {

    private static final String REWARDS_TEMPLATE = "Rod Lv. %d Rewards";
    private Window lvWindow;

    /**
     * Guards setVisible while the constructor runs. The constructor's first call,
     * setVisible(false), happens before the labels and effects exist and must not grant rewards.
     */
    private boolean setupFinished = false;
    private Label congratulations;
    private Label levelLabel;
    private Table rewards;
    private final Vector2 temp;
    private boolean complete;

    private ParticleEffect confetti1;
    private ParticleEffect confetti2;

    public LevelUpView() {

        this.setVisible(false);

        this.temp = new Vector2();


        this.congratulations = new Label("Rod Levelled Up!", Assets.getSkin());
        this.congratulations.setFontScale(2.f);
        this.congratulations.setAlignment(Align.center);


        this.levelLabel = new Label("", Assets.getSkin());
        this.rewards = new Table();
        this.rewards.setDebug(false);
        this.rewards.pad(10.f);

        // Each effect is a separate copy of the loaded one, so the two bursts run and are placed
        // independently. The 5× scale survives restarts because reset(false) keeps scaling.
        this.confetti1 = new ParticleEffect(Assets.getParticleEffect("particles/confetti/confetti_explosion.p"));
        this.confetti1.scaleEffect(5.f);
        this.confetti2 = new ParticleEffect(Assets.getParticleEffect("particles/confetti/confetti_explosion.p"));
        this.confetti2.scaleEffect(5.f);


        this.lvWindow = new Window("", Assets.getSkin());
        this.lvWindow.add(this.congratulations).center();
        this.lvWindow.row();
        this.lvWindow.add(this.levelLabel);
        this.lvWindow.row();
        this.lvWindow.add(this.rewards);
        this.size(320.f, 300.f);


        this.setDebug(false);
        this.setActor(this.lvWindow);

        this.addListener(new InputListener() {
            @Override
            public boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
                // Until the two-second timer sets complete, the touch is not handled and is left
                // to other listeners.
                if (complete) {
                    GameController.getHudController().hideOverlay();
                    return true;
                }
                return false;
            }
        });

        this.setupFinished = true;
    }

    @Override
    public void act(final float delta) {
        super.act(delta);
        this.updatePositions();
        this.confetti1.update(delta);
        this.confetti2.update(delta);
    }

    @Override
    public void setVisible(final boolean visible) {
        super.setVisible(visible);

        if (!this.setupFinished) {
            return;
        }


        if (visible) {
            this.updateUI();
            this.complete = false;

            this.confetti1.reset(false);
            this.confetti1.start();
            this.confetti2.reset(false);
            this.confetti2.start();


            // 两秒后处于完成状态
            Timer.schedule(new Timer.Task() {
                @Override
                public void run() {
                    complete = true;
                }
            }, 2.f);
        } else {
            // 隐藏时发放奖励
            PlayerProfile.adjustCurrency(getReward());
            // Every hide after construction runs this grant, so the caller decides how often the
            // rewards are paid.
            PlayerInventory.get().getEquippedRod().upgradeGems += 1;
        }
    }

    /**
     * Coins are (level + 1) × 250, read from the profile at call time. At level 3 that is 1000.
     */
    private int getReward() {
        return (PlayerProfile.getLevel() + 1) * 250;
    }

    private void updateUI() {
        // The heading shows one below the profile level, so at level 3 it reads "Rod Lv. 2
        // Rewards".
        this.levelLabel.setText(String.format(REWARDS_TEMPLATE, PlayerProfile.getLevel() - 1));

        // The rows are rebuilt on each show, so the coin amount follows the current level.
        this.rewards.clearChildren();
        this.rewards.add(WidgetHelper.getNumberGroup(Assets.getTexture("images/coin.png"), this.getReward()));
        this.rewards.row();
        this.rewards.add(WidgetHelper.getNumberGroup(Assets.getTexture("images/upgrade_gem.png"), 1L));
    }

    private void updatePositions() {
        // temp is reused every frame. It receives the label's bottom-left corner in stage
        // coordinates, and the two effects sit at the label's top-left and top-right corners.
        this.congratulations.localToStageCoordinates(this.temp.set(0, 0));
        this.confetti1.setPosition(this.temp.x, this.temp.y + this.congratulations.getHeight());
        this.confetti2.setPosition(this.temp.x + this.congratulations.getWidth(), this.temp.y + this.congratulations.getHeight());
    }

    @Override
    public void draw(final Batch batch, final float parentAlpha) {
        super.draw(batch, parentAlpha);

        // Confetti is drawn after the window, so it appears on top of it.
        this.confetti1.draw(batch);
        this.confetti2.draw(batch);
    }
}
