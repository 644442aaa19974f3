package com.oblevan.android.game.g20110707145;

import android.view.MotionEvent;
import android.view.View;

/**
 * Reset button: shows the pressed look on touch, then deals a freshly shuffled board on release.
 */
final class ResetTouchListener implements View.OnTouchListener {

	// controller
	private game_activity activity;

	ResetTouchListener(game_activity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.resetButton.setBackgroundDrawable(activity.resetDrawables[1]);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			activity.resetButton.setBackgroundDrawable(activity.resetDrawables[0]);
			// Shuffle first: buildBoard draws the buttons from the board values, so the new deal
			// shows.
			activity.shuffleTiles();
			activity.buildBoard();
		}
		// Not consuming the event lets the button's own touch handling go on.
		return false;
	}
}
