/*
 * Handles touches on the game screen's pause button: pressing shows the pressed image, and
 * releasing restores the normal image, marks the game paused and opens the pause dialog.
 */
package com.oblevan.android.game.g20110707145;

import android.view.MotionEvent;
import android.view.View;

final class PauseTouchListener implements View.OnTouchListener {

	/** The game activity. */
	private game_activity activity;

	/**
	 * Instantiates a new pause touch listener.
	 * 
	 * @param activity
	 *            the game activity
	 */
	PauseTouchListener(game_activity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.pauseButton.setBackgroundDrawable(activity.pauseDrawables[1]);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			activity.pauseButton.setBackgroundDrawable(activity.pauseDrawables[0]);
			activity.paused = true;
			activity.pauseDialog.show();
		}
		// Returning false leaves the event unconsumed, so other handlers on the view still receive
		// it.
		return false;
	}

}
