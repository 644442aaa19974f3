package com.oblevan.android.game.g20110707145;

import android.view.MotionEvent;
import android.view.View;

/**
 * Pause button: shows the pressed look on touch, then pauses the game and opens the pause dialog
 * on release.
 */
final class PauseTouchListener implements View.OnTouchListener {

	/** The game activity. */
	private game_activity ga;

	/**
	 * Instantiates a new pause touch listener.
	 * 
	 * @param glArg
	 *            the game activity
	 */
	PauseTouchListener(game_activity glArg) {
		ga = glArg;
	}

	@Override
	public final boolean onTouch(View arg0, MotionEvent arg1) {
		if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
			ga.pauseButton.setBackgroundDrawable(ga.pauseDrawables[1]);
		} else if (arg1.getAction() == MotionEvent.ACTION_UP) {
			ga.pauseButton.setBackgroundDrawable(ga.pauseDrawables[0]);
			// Set before the dialog shows, so the countdown sees the game as paused.
			ga.paused = true;
			ga.pauseDialog.show();
		}
		return false;
	}

}
