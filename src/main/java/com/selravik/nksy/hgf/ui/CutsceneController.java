/*
 * Registers itself as a calendar observer when built, but its event handler does nothing.
 */
package com.selravik.nksy.hgf.ui;

import com.selravik.nksy.hgf.entity.CalendarController;
import com.selravik.nksy.hgf.util.IObserver;

public class CutsceneController implements IObserver {

	public CutsceneController() {
		CalendarController.observerList.add(this);
	}

	@Override
	public void onEvent() {
	}
}
