/*
 * A clickable world object that the player can search for items once per day. A click plays a leaf
 * particle burst at the click point and a sound, then hands the outcome to ForageController, which
 * reads getName, getChance and the rewards array. The reward list is chosen at construction from
 * the preset arrays and defaults to the summer set. The sprite is drawn at a third of its texture
 * size and never blocks movement.
 */
package com.selravik.nksy.hgf.entity.npc.forageables;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.DrawItem;
import com.selravik.nksy.hgf.HgfBatch;
import com.selravik.nksy.hgf.Main;
import com.selravik.nksy.hgf.entity.npc.AbstractNPC;
import com.selravik.nksy.hgf.ui.dialogue.DialogueLine;

import java.util.List;

public class Forageable extends AbstractNPC {

    /**
     * Fixed success chance that getChance returns for every instance.
     */
    private static final float FORAGE_CHANCE = 0.6f;
    /**
     * Every entry in these preset lists must be a key in ForageRewardHelper.WEIGHTS, which sets
     * how likely each pick is.
     */
    public static final String[] summerRewards = new String[]{"APPLE", "MUSHROOM", "TOMATO", "LEAF"};
    public static final String[] winterRewards = new String[]{"EGGPLANT", "STRAWBERRY", "CHERRIES", "LEAF"};
    public static final String[] beachRewards = new String[]{"PINEAPPLE", "BANANA", "GRAPES", "SHELL", "LEAF"};
    public static final String[] rootRewards = new String[]{"ROOT", "LEAF"};

    private final ParticleEffect leaves;
    protected String[] rewards;
    private boolean shadowless;

    public Forageable(String name, Vector2 position, Texture texture) {
        this(name, position, texture, summerRewards);
    }

    public Forageable(String name, Vector2 position, Texture texture, String[] rewards) {
        super(name, position, texture);
        setWidth(getWidth() / 3f);
        setHeight(getHeight() / 3f);
        setRange(10);
        getBounds();
        // Each instance copies the loaded effect, so bursts on different forageables play
        // independently of one another.
        leaves = new ParticleEffect(Assets.getParticleEffect("particles/leaves/leaves.p"));
        leaves.scaleEffect(0.15f);
        this.rewards = rewards;
        this.shadowless = false;
    }

    /**
     * Chainable after construction; draw then tells the queued item to skip its shadow.
     */
    public Forageable shadowless() {
        shadowless = true;
        return this;
    }

    @Override
    protected void update() {
        leaves.update(Gdx.graphics.getDeltaTime());
    }

    @Override
    public boolean onClick(Vector2 position, float x, float y) {
        // The burst is moved and restarted before the reward is resolved, so it plays even on a
        // repeat search that yields nothing.
        leaves.setPosition(x, y);
        leaves.reset(false);
        Main.playSfx("sfx/splash.ogg");
        // Returns true only when a reward was granted.
        return onClick(position);
    }

    @Override
    public boolean onClick(Vector2 position) {
        return ForageController.get().resolveReward(this);
    }

    @Override
    public boolean acceptsInput(float x, float y) {
        return getBounds().contains(x, y);
    }

    @Override
    public void onEntry() {
    }

    @Override
    public void onDeath() {

    }

    @Override
    public boolean isUnlocked() {
        return true;
    }

    @Override
    public List<DialogueLine> getDialogue() {
        return null;
    }

    @Override
    public void renderSpeech(HgfBatch batch, Vector2 pos) {
    }

    @Override
    public void renderSpeech(HgfBatch batch, Vector2 pos, String emotionImg) {
    }

    @Override
    public void draw(HgfBatch batch) {
        // The sprite is queued with depth 0.5 plus y, and the leaves with y alone, so they sit
        // half a unit apart in draw order.
        DrawItem item = batch.queue(getTexture(), getPosition().x, getPosition().y,
                getWidth(), getHeight(), 0.5f + getPosition().y).shadowMultiplier(2);
        if (shadowless) {
            item.shadowless();
        }
        batch.queue(leaves, getPosition().y);
    }

    public String getWeightedReward() {
        // Uniform pick that ignores weights; MathUtils.random(n) includes n, so length - 1 reaches
        // the last index.
        return rewards[MathUtils.random(rewards.length - 1)];
    }

    public float getChance() {
        return FORAGE_CHANCE;
    }

    @Override
    public boolean isNotWalkable(float x, float y) {
        // Never blocks walking, so the player can pass over forageables.
        return false;
    }
}
