/*
 * Builds a fixed preview of one save: a portrait picked from the save's gender beside an info
 * table. The table shows the in-game date and time on top, with coins, level and completion below.
 * A null save yields only a centered, disabled-colored EMPTY label, and the other fields stay
 * null. Nothing is rebuilt later, so a changed save needs a new instance.
 */
package com.selravik.nksy.hgf.ui.views;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.entity.CalendarController;
import com.selravik.nksy.hgf.model.PortraitHelper;
import com.selravik.nksy.hgf.model.saveable.GameSaveDto;
import com.selravik.nksy.hgf.model.saveable.PlayerProfile;
import com.selravik.nksy.hgf.ui.WidgetHelper;

/**
 * Load and save preview window
 *
 */
public class GameSnapshotView extends Table {

    private com.badlogic.gdx.scenes.scene2d.ui.Image image;
    private Label date;
    private WidgetGroup currency;
    private WidgetGroup rodLv;
    private WidgetGroup completion;

    public GameSnapshotView (GameSaveDto dto) {
        setDebug(false);
        // A null dto means an empty slot; returning here skips every use of dto below.
        if (dto == null) {
            Label emptyLabel = new Label(Assets.i18n().get("EMPTY"), Assets.getSkin());
            emptyLabel.setAlignment(Align.center);
            emptyLabel.setColor(Assets.DISABLED_COLOR);
            add(emptyLabel).expand().fill().center();
            return;
        }
        image = new com.badlogic.gdx.scenes.scene2d.ui.Image(
                PortraitHelper.get().get(PlayerProfile.getPlayerKey(dto.gender)));
        // season and dayOfWeek index the calendar arrays and must be in range. The hour is shown
        // on a 12-hour clock: hour 15 with minutes 5 gives "03:05" followed by amPm(15), and hours
        // 0 and 12 show as 12.
        date = new Label(String.format("[GOLD]%s []%d %s %02d:%02d %s",
                CalendarController.seasons[dto.season],
                dto.date,
                CalendarController.daysOfWeek[dto.dayOfWeek],
                (dto.hour + 11) % 12 + 1,
                dto.minutes,
                CalendarController.amPm(dto.hour)), Assets.getSkin());
        currency = WidgetHelper.getNumberGroup(Assets.getTexture("images/coin.png"),
                dto.currency);
        // Level and completion go in as ready-made strings, unlike currency; level 4 gives " Lv.
        // 4".
        rodLv = WidgetHelper.getNumberGroup(Assets.getTexture("images/fishing_rod.png"),
                String.format(" Lv. %d", dto.level));
        // %.0f rounds to a whole percent, so 42.6 shows as " 43% complete".
        completion = WidgetHelper.getNumberGroup(Assets.getTexture("images/icon/fishdex.png"),
                String.format(" %.0f%% complete", dto.dexCompletion));

        Table info = new Table();
        info.setDebug(false);
        info.defaults().padLeft(10).padBottom(5);
        // The date spans all three columns of the row below, so it sits above the currency, level
        // and completion groups.
        info.add(date).colspan(3);
        info.row();
        info.add(currency);
        info.add(rodLv);
        info.add(completion);

        // Fit scaling keeps the portrait's aspect ratio inside the fixed 50 by 80 cell, while the
        // info table takes the remaining space.
        image.setScaling(Scaling.fit);
        add(image).size(50, 80).left().top();
        add(info).expand().fill();
    }
}
