/*
 * Serves as the libGDX application entry point and holds game-wide static services. create builds
 * the SpriteBatch and the shared HgfBatch, waits for assets, enables font markup, stops missing
 * translation keys from throwing, starts music, opens the TITLE screen and sets up a notifications
 * stage. Each render frame advances the global clock, updates and draws the current screen, and
 * then draws notifications on top. displayShort and notificationMid use the view built in create,
 * so they work only after create has run.
 */
package com.selravik.nksy.hgf;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.selravik.nksy.hgf.screens.AbstractScreen;
import com.selravik.nksy.hgf.screens.ScreenController;
import com.selravik.nksy.hgf.ui.NonBlockingView;

public class Main extends ApplicationAdapter {


    public static final boolean DEBUG = false;

    public static final float SHORT = 1.0f;

    private static IApplication application;
    public static int LATEST_VERSION = 104;

    private Batch batch;
    /**
     * Static so other code can queue draw items; it wraps the same SpriteBatch the screens render
     * with.
     */
    public static HgfBatch bufferedBatch;

    private static MusicController musicController;
    private static SfxController sfxController;

    private static ScreenController screenController;

    private static NonBlockingView nonBlockingView;
    private Stage notificationsStage;

    public Main(IApplication shim) {
        application = shim;
    }

    /**
     * Sum of frame deltas since start; getTime exposes it, and OceanController uses it as
     * animation time.
     */
    private static float mainTime;

    
	@Override
	public void create () {
		batch = new SpriteBatch();
        bufferedBatch = new HgfBatch(batch);

        Assets.load();

        while (!Assets.isReady());

        Assets.getSkin().getFont("font").getData().markupEnabled = true;
        // Makes lookups of missing keys return a placeholder string instead of throwing.
        I18NBundle.setExceptionOnMissingKey(false);
        // Called for its side effect: the music controller is built now and starts playback
        // according to the saved preference.
        getMusicController();

        screenController = ScreenController.get();
        screenController.transitionTo("TITLE");

        nonBlockingView = new NonBlockingView();
        // A separate stage sized to the screen constants; a stretch viewport fills the window
        // regardless of aspect ratio.
        notificationsStage = new Stage(new StretchViewport(AbstractScreen.WIDTH, AbstractScreen.HEIGHT));
        Stack stack = new Stack();
        stack.setFillParent(true);
        stack.add(nonBlockingView);
        notificationsStage.addActor(stack);
	}

	@Override
	public void render () {
        mainTime += Gdx.graphics.getDeltaTime();
        screenController.update();
		screenController.render(batch);
        // Notifications act and draw after the screen, so they appear on top.
        notificationsStage.act();
        // Reapplies this stage's viewport, since the screen may have left a different one active.
        notificationsStage.getViewport().apply();
        notificationsStage.draw();
	}

    @Override
    public void dispose() {
        batch.dispose();
        notificationsStage.dispose();
        screenController.dispose();
    }

    public static SfxController getSfxController() {
        if (sfxController == null) {
            sfxController = new SfxController();
        }
        return sfxController;
    }

    public static float getTime() {
        return mainTime;
    }

    public static MusicController getMusicController() {
        if (musicController == null) {
            musicController = new MusicController();
        }

        return musicController;
    }

    public static void playSfx(String soundPath) {
        getSfxController().playAsMusic(soundPath);
    }

    /**
     * Uses the view's standard duration.
     */
    public static void displayShort(Texture texture, String text) {
        displayShort(texture, text, NonBlockingView.SHOW_DURATION);
    }

    public static void displayShort(Texture texture, String text, float seconds) {
        nonBlockingView.setTexture(texture);
        nonBlockingView.setText(text);
        nonBlockingView.setDuration(seconds);
        nonBlockingView.setVisible(true);

    }

    public static void displayShort(TextureRegion textureRegion, String text) {
        nonBlockingView.setTexture(textureRegion);
        nonBlockingView.setText(text);
        nonBlockingView.setDuration(NonBlockingView.SHOW_DURATION);
        nonBlockingView.setVisible(true);
    }

    public static Vector2 notificationMid() {
        return nonBlockingView.getMid();
    }

    /**
     * SNOW loops the winter sound and silences music. RAIN loops the rain sound. Any other value
     * passes null, which loopSound ignores. Every case except SNOW sets the autumn track.
     */
    public static void playWeather(String currentWeather) {
        if ("SNOW".equals(currentWeather)) {
            getSfxController().loopSound("music/winter.ogg");
            getMusicController().setMusic(null);
        } else {
            if ("RAIN".equals(currentWeather)) {
                getSfxController().loopSound("music/rain.ogg");
            } else {
                getSfxController().loopSound(null);
            }
            getMusicController().setMusic(Assets.getMusic("music/autumn.ogg"));
        }
    }

    /**
     * Does nothing when Main was built without a shim.
     */
    public static void setAdsVisible(boolean visible) {
        if(application != null) {
            application.setAdsVisible(visible);
        }
    }
}
