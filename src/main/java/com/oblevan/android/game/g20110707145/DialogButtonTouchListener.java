package com.oblevan.android.game.g20110707145;

import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a pressed face while the button is held and opens the help dialog on release.
 */
final class DialogButtonTouchListener implements View.OnTouchListener {

	// controller
	private MainActivity activity;
	
	DialogButtonTouchListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {			
			activity.helpButton.setBackgroundDrawable(activity.helpDrawables[1]);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			activity.helpButton.setBackgroundDrawable(activity.helpDrawables[0]);
			activity.helpDialog.show();
		}

		// Returns false so the view still gets its normal click handling.
		return false;
	}
}
