/*
 * Turns sound on from the setting dialog: on release it starts the activity's player, shows
 * sound_yes and close_no, and stores "sound" = true in the default shared preferences.
 */
package com.oblevan.android.game.g20110707145;

import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.Button;

final class SoundOnTouchListener implements OnTouchListener {
	private SettingDialog dialog;
	private final Button soundButton;
	private final Button closeButton;
	
	SoundOnTouchListener(SettingDialog dialog, Button soundButton, Button closeButton){
		this.dialog = dialog;
		this.soundButton = soundButton;
		this.closeButton = closeButton;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Nothing happens on press; the button images only change on release.
		if(event.getAction() == MotionEvent.ACTION_DOWN){
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// start plays the player again after SoundOffTouchListener's pause.
			dialog.activity.soundPlayer.start();
			Drawable sound_yes = dialog.activity.screenScaler.createScaledDrawable(R.drawable.sound_yes);
			soundButton.setBackgroundDrawable(sound_yes);
			Drawable close_no = dialog.activity.screenScaler.createScaledDrawable(R.drawable.close_no);
			closeButton.setBackgroundDrawable(close_no);
			PreferenceManager.getDefaultSharedPreferences(dialog.activity).edit().putBoolean("sound", true).commit();
		}
		// False leaves the event to the button's own handling.
		return false;
	}

}
