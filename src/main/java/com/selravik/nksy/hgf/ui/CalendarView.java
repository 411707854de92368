/*
 * Small calendar overlay in the top left corner: a fixed window shows the season and a weather
 * icon on one row, and the date and time on the next. It adds itself to the calendar's observer
 * list, so each calendar event calls updateUI. Touch is disabled, so input passes through to
 * whatever lies beneath.
 */
package com.selravik.nksy.hgf.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Align;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.entity.CalendarController;
import com.selravik.nksy.hgf.entity.GameController;
import com.selravik.nksy.hgf.util.IObserver;

/**
 * 不可触碰（透穿）的小日历：季节、天气图标、日期与时间。
 */
public class CalendarView extends Container<Window> implements IObserver {

	private static final String DATE_FORMAT = "%d %s";
	/**
	 * For example, hour 7, minutes 5 and "AM" format as "07:05 AM".
	 */
	private static final String TIME_FORMAT = "%02d:%02d %s";
	private static final String SEASON_FORMAT = "[GOLD]%s";
	/**
	 * Atlas region names join the day or night phase and the weather with a hyphen.
	 */
	private static final String ATLAS_FORMAT = "%s-%s";
	private final Window calendarWindow = new Window("", Assets.getSkin());
	private final TextureRegion weatherRegion;
	private final Image weatherImage;
	private final Label seasonLabel;
	private final Label dateLabel;
	private final Label timeLabel;
	private static final int WIDTH = 177;

	public CalendarView() {
		calendarWindow.align(Align.topLeft);
		calendarWindow.setDebug(false);
		// The Image shows this shared region, so setRegion in updateUI changes the icon without
		// rebuilding the layout.
		weatherRegion = new TextureRegion();
		weatherImage = new Image(weatherRegion);
		seasonLabel = new Label("", Assets.getSkin());
		dateLabel = new Label("", Assets.getSkin());
		timeLabel = new Label("", Assets.getSkin());

		calendarWindow.setMovable(false);
		calendarWindow.row().pad(3).padBottom(0);
		calendarWindow.add(seasonLabel).expandX().fillX();
		calendarWindow.add(weatherImage).size(40, 40).right();
		calendarWindow.row().pad(3);
		calendarWindow.add(dateLabel).left();
		calendarWindow.add(timeLabel).right();

		setActor(calendarWindow);
		setTouchable(Touchable.disabled);
		align(Align.topLeft);
		padTop(20);
		padLeft(20);
		// The width is kept at least 177 and prefers 177 by 88.
		minWidth(WIDTH);
		prefSize(WIDTH, 88);
		// Alpha 0.8 makes the whole calendar slightly see-through.
		setColor(new Color(1, 1, 1, 0.8f));
		CalendarController.observerList.add(this);
		updateUI();
	}

	@Override
	public void onEvent() {
		updateUI();
	}

	public void updateUI() {
		seasonLabel.setText(String.format(SEASON_FORMAT, CalendarController.getSeason()));
		dateLabel.setText(String.format(DATE_FORMAT, CalendarController.date, CalendarController.getDayOfWeekShort()));
		timeLabel.setText(String.format(TIME_FORMAT, CalendarController.hour, CalendarController.minutes, CalendarController.amPm()));
		// With no weather controller yet, the icon keeps its previous region; at first this is the
		// empty region made in the constructor.
		if (GameController.getWeatherController() != null) {
			weatherRegion.setRegion(Assets.getAtlas("images/weather/weather.atlas")
																		.findRegion(String.format(ATLAS_FORMAT, CalendarController.dayNight(), GameController.getWeatherController().getWeather())));
		}
	}

}
