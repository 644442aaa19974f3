package com.oblevan.android.game.g20110707145;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of the start button: swaps its background while pressed
 * and starts the game activity when released.
 */
final class StartGameTouchListener implements View.OnTouchListener {

	/** The main activity. */
	private MainActivity activity;

	/**
	 * Instantiates a new start game touch listener.
	 * 
	 * @param activity
	 *            the main activity
	 */
	StartGameTouchListener(MainActivity activity) {
           this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		// Index 1 is the pressed look and index 0 the normal look. A cancelled touch
		// (ACTION_CANCEL) leaves the pressed look on.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.startButton.setBackgroundDrawable(activity.startButtonDrawables[1]);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			activity.startButton.setBackgroundDrawable(activity.startButtonDrawables[0]);
			activity.startActivity(new Intent(activity, game_activity.class));
		}
		// Returning false leaves the event to the view's own handling.
		return false;
	}
}
