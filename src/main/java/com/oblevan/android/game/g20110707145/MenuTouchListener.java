package com.oblevan.android.game.g20110707145;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

/**
 * Menu button handler: shows the pressed image on down, then restores it and opens the sound setting
 * dialog on up.
 */
final class MenuTouchListener implements OnTouchListener {
	private MainActivity activity;
	
	MenuTouchListener(MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			activity.settingButton.setBackgroundDrawable(activity.settingDrawables[1]);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			activity.settingButton.setBackgroundDrawable(activity.settingDrawables[0]);
			activity.settingDialog.show();
		}
		// Returning false leaves the event to the button's own handling.
		return false;
	}

}
