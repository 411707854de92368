/*
 * Builds the title menu on its own scene2d Stage, with a background image, a column of menu
 * buttons in the centre and icon buttons in the lower right. The constructor creates every button
 * and listener once and stacks the layers, while updateUI rebuilds only the centre table, so the
 * Continue entry can appear or vanish each time the screen is entered. render draws the ocean with
 * the caller's batch, then pauses that batch to draw the stage with the stage camera. onEnter and
 * onExit switch ads on and off for as long as this screen is active.
 */
package com.selravik.nksy.hgf.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.Main;
import com.selravik.nksy.hgf.OceanController;
import com.selravik.nksy.hgf.model.saveable.GameDataSaverLoader;
import com.selravik.nksy.hgf.ui.HgfTextButton;
import com.selravik.nksy.hgf.ui.windows.ChangelogWindow;
import com.selravik.nksy.hgf.world.HgfWorld;

/**
 * 主界面：logo + 继续/新游戏/加载/Credits 菜单，右下角为变更日志与音乐开关按钮。
 */
public class TitleScreen extends AbstractScreen {

	private static final float LABEL_SCALE = 1.2f;

	/**
	 * StretchViewport maps the fixed WIDTH by HEIGHT virtual area onto the whole window and
	 * ignores the aspect ratio, so layout sizes below are in virtual units.
	 */
	private final Stage stage = new Stage(new StretchViewport(WIDTH, HEIGHT));
	private final Table table = new Table();

	// --- UI Components ---
	private final Image logo = new Image(Assets.getTexture("images/logo.png"));
	private final Image backgroundImage = new Image(Assets.getTexture("images/maps/tiles/titlescreen.png"));

	private final OceanController oceanController = new OceanController(40);
	/**
	 * The ocean is drawn across this whole virtual area, from the origin to WIDTH by HEIGHT.
	 */
	private final Rectangle stageRect = new Rectangle(0, 0, WIDTH, HEIGHT);

	// 游戏标题
	private final Label titleLabel = new Label(Assets.i18n().get("GAME_NAME"), Assets.getSkin());

	// 按钮：继续 / 新游戏 / 读取游戏 / Credits / 变更日志 / 音乐
	private final TextButton continueButton;
	private final TextButton newGameButton;
	private final TextButton loadGameButton;
	private final TextButton creditsButton;
	private final Button changeLogButton;
	private final ImageButton musicButton;
	private final ChangelogWindow changelogWindow;

	public TitleScreen() {
		titleLabel.setFontScale(2.5f);

		// 继续游戏（仅当有最近存档时显示）
		continueButton = new HgfTextButton("[ORANGE]" + Assets.i18n().get("CONTINUE"), Assets.getSkin());
		continueButton.getLabel().setFontScale(LABEL_SCALE);
		continueButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// Loads the save named by the LAST_PLAYED preference; updateUI adds this button
				// only after checking that this save exists.
				GameDataSaverLoader.loadFrom(Assets.prefs().getString("LAST_PLAYED"));
			}
		});

		// 新游戏入口
		newGameButton = new HgfTextButton(Assets.i18n().get("NEW_GAME"), Assets.getSkin());
		newGameButton.getLabel().setFontScale(LABEL_SCALE);
		newGameButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				ScreenController.get().transitionTo("GAMEINTRO");
			}
		});

		// 读取存档
		loadGameButton = new HgfTextButton(Assets.i18n().get("LOAD_GAME"), Assets.getSkin());
		loadGameButton.getLabel().setFontScale(LABEL_SCALE);
		loadGameButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				ScreenController.get().transitionTo("LOADSCREEN");
			}
		});

		// Credits
		creditsButton = new HgfTextButton("Credits", Assets.getSkin());
		creditsButton.getLabel().setFontScale(LABEL_SCALE);
		creditsButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				ScreenController.get().transitionTo("CREDITS");
			}
		});

		// “书本”变更日志按钮 → 弹出 ChangelogWindow
		changeLogButton = new Button(new TextureRegionDrawable(new TextureRegion(Assets.getTexture("images/icon/savebook.png"))));
		// touchDown returns true, so the window opens on press rather than on release; the
		// listener reads changelogWindow only when touched, after the constructor has assigned it
		// below.
		changeLogButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				changelogWindow.setVisible(true);
				return true;
			}
		});

		// 音乐/音效开关按钮
		TextureRegionDrawable musicIcon = new TextureRegionDrawable(
			Assets.getAtlas("images/icon/icons.atlas").findRegion(Main.getMusicController().isPlaying() ? "music-on" : "music-off"));
		musicButton = new ImageButton(musicIcon);
		musicButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Each controller's new state is the negation of its current one, saved as a
				// preference before it is applied; for example, playing music saves false and is
				// then stopped.
				Main.getMusicController().saveMusicPreference(!Main.getMusicController().isPlaying());
				Main.getMusicController().setPlaying(!Main.getMusicController().isPlaying());
				// Sound effects flip from their own current state, not from the music state.
				Main.getSfxController().saveSoundPreference(!Main.getSfxController().isPlaying());
				Main.getSfxController().setPlaying(!Main.getSfxController().isPlaying());
				// The icon drawable is shared with the button, so changing its region here redraws
				// the button as music-on or music-off with no new drawable.
				musicIcon.setRegion(Assets.getAtlas("images/icon/icons.atlas").findRegion(Main.getMusicController().isPlaying() ? "music-on" : "music-off"));
				return true;
			}
		});

		changelogWindow = new ChangelogWindow();

		// ========== 布局：右下浮动图标 ==========
		Table floatingIcons = new Table();
		floatingIcons.padBottom(50);
		floatingIcons.setDebug(false);
		floatingIcons.setFillParent(true);
		// expand on the first cell takes the free space, which pushes both icons into the lower
		// right corner, one above the other.
		floatingIcons.add(changeLogButton).bottom().right().padBottom(20).padRight(20).expand().size(64, 64);
		floatingIcons.row();
		floatingIcons.add(musicButton).bottom().right().padBottom(20).padRight(20).size(64, 64);

		// ========== 中间竖排菜单 ==========
		table.setDebug(false);
		table.setFillParent(true);
		// These defaults apply only to cells added later, that is, to every menu entry added by
		// updateUI.
		table.defaults().padTop(5).minWidth(140);

		// 背景层 + 菜单层叠加
		Stack stack = new Stack();
		stack.setDebug(false);
		stack.setFillParent(true);

		// A Stack draws its children in the order they are added, so the background sits at the
		// bottom and the changelog window sits above the menu and icons.
		stack.add(backgroundImage);

		stack.add(table);
		stack.add(floatingIcons);

		// 放在最顶层：变更日志窗口
		stack.add(changelogWindow);

		stage.addActor(stack);
		// Fills the menu table once, so the screen is laid out even before onEnter runs.
		updateUI();
	}

	@Override
	public void onEnter() {
		updateUI();
		Main.setAdsVisible(true);
	}

	@Override
	public void onExit() {
		Main.setAdsVisible(false);
	}

	@Override
	public void updateUI() {
		// Removes the previous cells, so repeated calls rebuild the menu without duplicating
		// entries.
		table.clear();

		// 是否显示“继续”
		String lastPlayed = Assets.prefs().getString("LAST_PLAYED");

		// logo
		table.add(logo).size(300, 300);
		table.row();

		// Continue is shown only when the preference is non-null, non-empty and names save data
		// that exists.
		if (lastPlayed != null && !lastPlayed.isEmpty() && GameDataSaverLoader.hasSaveData(lastPlayed)) {
			table.add(continueButton);
			table.row();
		}
		// 新游戏按钮
		table.add(newGameButton);
		table.row();
		// 读取按钮
		table.add(loadGameButton);
		table.row();
		// Credits 按钮
		table.add(creditsButton);
	}

	@Override
	public void update() {
		stage.act();
	}

	@Override
	public void render(Batch batch) {
		// Clears to the world background colour before the ocean is drawn over it.
		Gdx.gl.glClearColor(HgfWorld.bgColor.r, HgfWorld.bgColor.g, HgfWorld.bgColor.b, HgfWorld.bgColor.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		oceanController.render(batch, stageRect);
		// The batch is expected to be begun on entry; it is ended so the stage can draw with its
		// own camera, then begun again so the caller still finds it open.
		batch.end();
		// The caller's batch keeps the stage camera projection after this method returns.
		batch.setProjectionMatrix(stage.getCamera().combined);
		stage.draw();
		batch.begin();
	}

	@Override
	public void dispose() {
		stage.dispose();
	}

	@Override
	public InputMultiplexer getInputMultiplexer() {
		// A new multiplexer holding only the stage is returned on each call.
		return new InputMultiplexer(stage);
	}

	@Override
	public Stage getStage() {
		return stage;
	}
}
