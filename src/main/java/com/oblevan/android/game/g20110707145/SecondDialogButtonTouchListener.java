package com.oblevan.android.game.g20110707145;

import android.view.MotionEvent;
import android.view.View;

/**
 * Same pressed and released handling as the help button, for the about button and dialog.
 */
final class SecondDialogButtonTouchListener implements View.OnTouchListener {

	private MainActivity activity;
	
	SecondDialogButtonTouchListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {			
			activity.aboutButton.setBackgroundDrawable(activity.aboutDrawables[1]);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			activity.aboutButton.setBackgroundDrawable(activity.aboutDrawables[0]);
			activity.aboutDialog.show();
		}

		// Returns false so the view's own touch handling still runs.
		return false;
	}
}
