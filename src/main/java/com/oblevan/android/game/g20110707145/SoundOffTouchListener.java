/*
 * Handles the release of the setting dialog's sound-off button, reaching the player, the screen
 * scaler and the preferences through the dialog's activity.
 */
package com.oblevan.android.game.g20110707145;

import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.Button;

/**
 * Turns sound off: pauses the player, so that SoundOnTouchListener can start it again, swaps both
 * button images and stores "sound" = false.
 */
final class SoundOffTouchListener implements OnTouchListener {
	private SettingDialog dialog;
	private final Button soundButton;
	private final Button closeButton;
	
	SoundOffTouchListener(SettingDialog dialog, Button soundButton, Button closeButton){
		this.dialog = dialog;
		this.soundButton = soundButton;
		this.closeButton = closeButton;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// A press does nothing; all work happens on release.
		if(event.getAction() == MotionEvent.ACTION_DOWN){
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			dialog.activity.soundPlayer.pause();
			Drawable sound_no = dialog.activity.screenScaler.createScaledDrawable(R.drawable.sound_no);
			soundButton.setBackgroundDrawable(sound_no);
			Drawable close_yes = dialog.activity.screenScaler.createScaledDrawable(R.drawable.close_yes);
			closeButton.setBackgroundDrawable(close_yes);
			// commit writes the preference synchronously, under the same "sound" key that
			// SoundOnTouchListener sets to true.
			PreferenceManager.getDefaultSharedPreferences(dialog.activity).edit().putBoolean("sound", false).commit();
		}
		// False leaves the touch unconsumed, so the button's own handling still runs.
		return false;
	}

}
