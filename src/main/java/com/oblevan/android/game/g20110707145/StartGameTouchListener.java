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
	private MainActivity ma;

	/**
	 * Instantiates a new start game touch listener.
	 * 
	 * @param glArg
	 *            the main activity
	 */
	StartGameTouchListener(MainActivity glArg) {
           ma = glArg;
	}

	@Override
	public final boolean onTouch(View arg0, MotionEvent arg1) {
		// Index 1 is the pressed look and index 0 the normal look. A cancelled touch
		// (ACTION_CANCEL) leaves the pressed look on.
		if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
			ma.startButton.setBackgroundDrawable(ma.startButtonDrawables[1]);
		} else if (arg1.getAction() == MotionEvent.ACTION_UP) {
			ma.startButton.setBackgroundDrawable(ma.startButtonDrawables[0]);
			ma.startActivity(new Intent(ma, game_activity.class));
		}
		// Returning false leaves the event to the view's own handling.
		return false;
	}
}
