package com.selravik.nksy.hgf.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.Main;
import com.selravik.nksy.hgf.dto.FishType;
import com.selravik.nksy.hgf.entity.GameController;
import com.selravik.nksy.hgf.model.saveable.PlayerProfile;
import com.selravik.nksy.hgf.screens.GameScreen;
import com.selravik.nksy.hgf.ui.dialogue.Conversation;
import com.selravik.nksy.hgf.ui.views.PortraitsView;
import com.selravik.nksy.hgf.ui.windows.DialogWindowFactory;

/**
 * Controls the HUD and the overlay windows shown on top of the game.
 * 
 * 控制HUD显示及其上方弹出窗口的控制器
 */
public class HudController {

	/** Name of the main HUD table, used to detect clicks outside of open windows. */
	private static final String HUD_TABLE = "HUD_TABLE";

	/**The width of the stage. */
	public static final int STAGE_WIDTH = 480;
	/**The height of the stage. */
	public static final int STAGE_HEIGHT = 800;

	/**To be used to perform temporary linear algebra. */
	private final Vector2 temp = new Vector2();

	/**
	 * Paused whenever a window opens through showOverlay and resumed when it is hidden or when the
	 * sleep dialog is answered.
	 */
	protected final GameController gameController;

	public CalendarView calendarView;
	/** Handles animating the experience stars flying to the exp bar. 负责经验星星飞向经验条的动画 */
	private IconMover iconMover;

	/** The Label that shows the player level.显示玩家等级的标签*/
	private Label levelLabel;
	/**The ExpView that will animate us leveling up.动画升级的ExpView */
	private ExpBar expView;
	/**Button to open up the fish encyclopedia 用来打开鱼百科的按钮 */
	private ImageButton fishdexButton;
	/**Button to open up the Inventory 用来打开鱼背包的按钮*/
	private ImageButton inventoryButton;
	/** Label used to display number of coins 用来显示和修改硬币数量的控件*/
	private Label currencyLabel;
	/**
	 * The coin icon from the currency group. Its stage position is where the coin explosion
	 * restarts after each currency change.
	 */
	private final Image currencyImage;

	/**Used to draw an explosion of coins.用于呈现硬币爆炸的效果 */
	private ParticleEffect coinExplosion;

	/** Used to display debugging information to the UI.用于将调试信息显示到用户界面 */
	private Label debugLabel;
	/**询问是否睡觉的对话框*/
	private Dialog sleepDialog;
	/** Used to organize all elements of the HUD. 用于组织HUD的所有元素 */
	private Table table;
	/** Used to hold inventory buttons.用于保存库存按钮 */
	private Table adminTable;
	/** Used to hold main 'status' elements of the HUD.用于维护HUD的主要'status'元素 */
	private Table statusTable;
	/** Responsible for rendering the animations of the characters. */
	public PortraitsView portraitsView;
	/**The Stage that we do drawing on.在上绘制的Stage */
	private Stage stage;

	/**
	 * Holds at most one WindowedView, because showOverlay clears it before adding the current
	 * view.
	 */
	private Stack windowStack;

	/** The view that's currently showing. */
	private WindowedView currentlyOpen;

	// ===============================================================
	// Constructor
	// ===============================================================
	public HudController(GameController gameController) {
		this.gameController = gameController;
		calendarView = new CalendarView();
		iconMover = new IconMover();
		levelLabel = new Label("", Assets.getSkin());
		levelLabel.setTouchable(Touchable.disabled);
		expView = new ExpBar(this);
		expView.setSize(150f, 5f);
		// Must run after expView is created, since the label text is read from expView.
		updateLvLabel();
		WidgetGroup numberGroup = WidgetHelper.getNumberGroup(Assets.getTexture("images/coin.png"),
				PlayerProfile.getCurrency());
		// findActor returns null when no child has that name, so this relies on getNumberGroup
		// naming its label "amount" and its icon "image".
		currencyLabel = numberGroup.findActor("amount");
		currencyLabel.setFontScale(1.2f);
		currencyLabel.setTouchable(Touchable.disabled);
		currencyImage = numberGroup.findActor("image");
		coinExplosion = new ParticleEffect(Assets.getParticleEffect("particles/coin_explosion/coin_explosion.p"));
		coinExplosion.scaleEffect(5.0f);
		// Shortens every emitter's duration so each burst ends soon after it is reset.
		coinExplosion.setDuration(1);

		debugLabel = new Label("", Assets.getSkin());

		/** Initialize the sleepDialog. */
		sleepDialog = new Dialog("", Assets.getSkin()) {
			@Override
			public void result (Object obj) {
				// An identity check works because button("Yes", true) autoboxes to the shared
				// Boolean.TRUE instance.
				if (obj == Boolean.TRUE) {
					GameScreen.transitionAndRest();
				}
				// Resumes for either answer.
				gameController.resume();
			}
		};
		sleepDialog.setMovable(false);
		sleepDialog.getTitleLabel().setWrap(true);
		sleepDialog.text(Assets.i18n().get("SLEEP_PROMPT"));
		sleepDialog.padBottom(10);
		sleepDialog.button("Yes", true);
		sleepDialog.button("No", false);
		sleepDialog.getBackground().setMinWidth(200);
		sleepDialog.getBackground().setMinHeight(100);

		fishdexButton = new ImageButton(new TextureRegionDrawable(
				new TextureRegion(Assets.getTexture("images/icon/fishdex.png"))));
		fishdexButton.addListener(new InputListener() {
			@Override
			public boolean touchDown (InputEvent event, float x, float y,
									  int pointer, int button) {
				showToggleOverlay(DialogWindows.FISH_ENCYCLOPAEDIA);
				return true;
			}
		});

		inventoryButton = new ImageButton(new TextureRegionDrawable(new TextureRegion(
				Assets.getTexture("images/inventory.png"))));
		inventoryButton.addListener(new InputListener() {
			@Override
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {

				// The flags must be set before the inventory is shown, because making it visible
				// pushes them to its item widgets. With EQUIP alone, only equip buttons appear.
				DialogWindowFactory.getInstance(DialogWindows.INVENTORY).setFlags(InventoryView.EQUIP);
                showToggleOverlay(DialogWindows.INVENTORY);
				return true;
			}
		});

		/** Config the table here. */
		statusTable = new Table();
		statusTable.setDebug(false);
		statusTable.defaults().padRight(5f);
		statusTable.add(levelLabel).right();
		statusTable.add(expView).prefWidth(150f).prefHeight(5f).left();
		statusTable.add(numberGroup).prefWidth(150f).right();

		adminTable = new Table();
		adminTable.setDebug(false);
		adminTable.add(fishdexButton).right();
		adminTable.row().padTop(5f);
		adminTable.add(inventoryButton).right();

		table = new Table();
		// 默认20空白填充HUD
		table.defaults().pad(20);
		table.setFillParent(true);
		table.setDebug(false);
		// Both cells expand, which pins the status row to the bottom left and the buttons to the
		// bottom right.
		table.add(statusTable).bottom().left().expand().fillX(); // 状态栏填充
		table.add(adminTable).bottom().right().expand();
		table.setName(HUD_TABLE);

		portraitsView = new PortraitsView();
		// 虚拟视图
		stage = new Stage(new StretchViewport(STAGE_WIDTH, STAGE_HEIGHT));

		stage.getCamera().update();

		windowStack = new Stack();
		windowStack.setFillParent(true);

		// Later children are drawn on top and hit-tested first. The window stack goes last so an
		// open window covers the HUD, calendar and portraits.
		Stack bottomLayer = new Stack();
		bottomLayer.setFillParent(true);
		bottomLayer.add(table);
		bottomLayer.add(calendarView);
		bottomLayer.add(portraitsView);
		bottomLayer.add(windowStack);

		stage.addActor(bottomLayer);
		// Added after bottomLayer so flying stars are drawn above any open window.
		stage.addActor(iconMover);

		// Close any handler open if user clicks outside of their open Window.
		stage.addListener(new InputListener() {
			@Override
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				Actor a = stage.hit(x, y, true);
				// A null hit means an empty spot. HUD_TABLE means the bare HUD table rather than
				// one of its buttons.
				if (a == null || HUD_TABLE.equals(a.getName())) {
					if(currentlyOpen != null){
						if (currentlyOpen.acceptsOuterInput()) {
							return false;	// The open view accepts input from outside, so keep it open.
						}
						else {
							showToggleOverlay(currentlyOpen);
							return true;
						}
					}
				}
				return false;
			}
		});

	}

	/**
	 * Does nothing, and does not resume, when no window is open.
	 */
	public void hideOverlay () {
		if (currentlyOpen != null) {
			gameController.resume();
			currentlyOpen.setVisible(false);
			currentlyOpen = null;
		}
	}

	/**
	 * Always resumes and clears currentlyOpen. The given view is hidden even if it is not the one
	 * currently open.
	 */
	public void hideOverlay (WindowedView view) {
		gameController.resume();
		if (view != null) {
			view.setVisible(false);
		} else if (currentlyOpen != null) {
			currentlyOpen.setVisible(false);
		}
		currentlyOpen = null;
	}

	/**
	 * 打开或关闭指定类型的窗口
	 *
	 * @param viewType 窗口类型
	 */
	public void showToggleOverlay (DialogWindows viewType) {
		showToggleOverlay(DialogWindowFactory.getInstance(viewType));
	}

	public void showToggleOverlay (WindowedView view) {
		// A second request for the open view closes it. Anything else, including null, goes to
		// showOverlay.
		if (view != null && currentlyOpen == view) {
			hideOverlay();
		} else {
			showOverlay(view);
		}
	}

	public void setControlsEnabled (boolean enabled) {
		table.setColor(enabled ? Color.WHITE : Assets.DISABLED_COLOR);
		// Affects only the HUD table, so windows in windowStack stay usable while controls are
		// disabled.
		table.setTouchable(enabled ? Touchable.enabled : Touchable.disabled);
	}

	/**
	 * 显示指定的窗口，并隐藏当前打开的窗口
	 *
	 * @param view the view to show
     */
	public void showOverlay (WindowedView view) {
		/** pause the gameController and hide the currently open view, if any */
		if (view != currentlyOpen) {
			// Pauses only when switching views, so re-showing the open view does not pause again.
			gameController.pause();
			if (currentlyOpen != null) {
				currentlyOpen.setVisible(false);
			}
			currentlyOpen = view;
		}

		/** show the new view */
		windowStack.clear();	// Clear out the old WindowedView.
		windowStack.add(currentlyOpen);
		currentlyOpen.setVisible(true);
	}

	/**
	 * Updates anything that is not draw related, such as input or positions.
	 * 更新任何与绘图无关的内容，例如输入或位置
	 */
	public void update () {
		updateCurrency();
		stage.act();
		// Recomputed every frame, so the HUD buttons unlock as soon as fishing ends.
		setControlsEnabled(!gameController.getFishingController().isFishing());
		updateDebugLabel();
	}

	/**
	 * Handles updating the currency label.
	 * 处理货币标签的更新
	 */
	private void updateCurrency () {
		// Advanced every frame so a running burst finishes even when the currency does not change
		// again.
		coinExplosion.update(Gdx.graphics.getDeltaTime());
		if (PlayerProfile.currencyChanged()) {
			WidgetHelper.setAmount(currencyLabel, PlayerProfile.getCurrency());
			Main.playSfx("sfx/coin.ogg");
			// Clearing the flag makes the sound and burst fire once per change.
			PlayerProfile.setCurrencyChanged(false);

			Vector2 pos = new Vector2();
			// A fresh (0,0) vector becomes the coin icon's bottom-left corner in stage
			// coordinates.
			currencyImage.localToStageCoordinates(pos);

			/** Reset the coin explosion to it's starting location. */
			coinExplosion.setPosition(pos.x, pos.y);
			coinExplosion.reset(false);
			coinExplosion.setDuration(1);
		}
	}

	/**
	 * 渲染硬币爆炸效果和整个HUD的Stage
	 * @param sb Batch to draw on.
	 */
	public void render (Batch sb) {
		// The burst is drawn in stage units (480x800). The caller's batch keeps this projection
		// after the method returns.
		sb.setProjectionMatrix(stage.getViewport().getCamera().combined);

		coinExplosion.draw(sb);	// 货币爆炸动画
		// The caller must pass a begun batch. It is ended here because the stage draws with its
		// own batch, and begun again below for the caller.
		sb.end();	// 结束绘制

		// Sets the GL viewport for the stretch viewport before the stage draws.
		stage.getViewport().apply();
		stage.draw();

		sb.begin();
	}

	public void dispose () {
		stage.dispose();
	}

	/**
	 * Triggered by the ExpBar to signify we've leveled up.
	 * 由ExpBar触发，以表示我们已升级
	 */
	public void onLevelUp () {
		updateLvLabel();
		showToggleOverlay(DialogWindows.LEVEL_UP);
	}

	/**
	 * Forces the label to re-draw. May be used to handle an increase in player
	 * level.在玩家升级的时候，强制标签重绘
	 */
	public void updateLvLabel () {
		// For example, level 7 gives "Lv. 7 ", with a trailing space.
		levelLabel.setText(String.format("Lv. %d ", expView.getInternalLevel()));
	}

	/**
	 * Used to synch all of the elements of the Hud with PlayerProfile
	 */
	public void synchOnLoad () {
		expView.synchUI();
		updateLvLabel();
		WidgetHelper.setAmount(currencyLabel, PlayerProfile.getCurrency());
	}

	/**
	 * Handles the delayed stuff due for the reward.
	 */
	public void resolveReward () {
		/** Send experience stars from the caught fish's star icon to the exp bar. */
		CaughtFishView view = (CaughtFishView) DialogWindowFactory.getInstance(DialogWindows.CAUGHT_FISH);
		FishType fishType = view.getFishType();
		// temp is reset to (0,0) because the call overwrites it with the star icon's stage
		// position.
		view.getStar().localToStageCoordinates(temp.set(0, 0));
		// No stars fly for fish worth zero experience.
		if (fishType.experience > 0) {
			iconMover.starAtTo(temp.x, temp.y, fishType.experience, expView);
		}
	}

	public Stage getStage () {
		return stage;
	}

	// ===============================================================
	// Dialogues / conversations
	// ===============================================================

	/**
	 * Temporarily replaces the currently open view and opens the dialogue window.
	 *
	 * @param cv The Conversation to use.
	 */
	public void triggerConversation (Conversation cv) {
		DialogWindowFactory.getInstance(DialogWindows.DIALOGUE).setConversation(cv);
		// Uses showOverlay rather than the toggle, so a conversation triggered while the dialogue
		// is already open keeps it open.
		showOverlay(DialogWindowFactory.getInstance(DialogWindows.DIALOGUE));
	}

	public boolean isShowingDialog() {
		// True for any open window, not only the dialogue. The sleep dialog does not count.
		return currentlyOpen != null;
	}

	/**
	 * Handles actually showing the 'sleep' prompt to the player.
	 */
	public void promptSleep () {
		// Shown directly on the stage, outside windowStack, so currentlyOpen is unchanged and
		// outside clicks do not close it.
		sleepDialog.show(stage);
	}

	private void updateDebugLabel () {
	}
}
