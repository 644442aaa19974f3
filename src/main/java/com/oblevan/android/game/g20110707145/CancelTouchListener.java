/*
 * Cancels the given dialog when a touch on the button is released, and returns false so the view's
 * own touch handling still runs.
 */
package com.oblevan.android.game.g20110707145;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.Button;

/**
 * Closes its dialog when the button is released.
 */
class CancelTouchListener implements OnTouchListener {
	private final Dialog dialog;
	private final Button button;

	CancelTouchListener(Dialog dialog, Button button) {
		this.dialog = dialog;
		this.button = button;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// A lone release is enough; no press needs to come first.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			dialog.cancel();
		}
		return false;
	}

}
