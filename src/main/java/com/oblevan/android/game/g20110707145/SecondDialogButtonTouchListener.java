package com.oblevan.android.game.g20110707145;

import android.view.MotionEvent;
import android.view.View;

/**
 * Same pressed and released handling as the first dialog button, for the second button and dialog.
 */
final class SecondDialogButtonTouchListener implements View.OnTouchListener {

	private MainActivity activity;
	
	SecondDialogButtonTouchListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {			
			activity.secondButton.setBackgroundDrawable(activity.secondDrawables[1]);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			activity.secondButton.setBackgroundDrawable(activity.secondDrawables[0]);
			activity.secondDialog.show();
		}

		// Returns false so the view's own touch handling still runs.
		return false;
	}
}
