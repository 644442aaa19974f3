/*
 * Shows a full-screen sound setting panel with a sound-on and a sound-off button. onCreate picks
 * their images once from the activity's soundEnabled flag. After that, SoundOnTouchListener and
 * SoundOffTouchListener swap both images, start or pause the player and store the choice. Touches
 * do not close the dialog, but the back key does.
 */
package com.oblevan.android.game.g20110707145;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

final class SettingDialog extends AlertDialog{
	final MainActivity activity;
	
	SettingDialog(MainActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.setting_dialog);

		RelativeLayout setting_bg = (RelativeLayout) findViewById(R.id.setting_padding);
		Button is_sound = (Button) findViewById(R.id.issound);
		Button is_close = (Button) findViewById(R.id.isclose);
		
		Drawable setting = activity.screenScaler.createScaledDrawable(R.drawable.setting_bkg);
		setting_bg.setBackgroundDrawable(setting);
		// Cleared after the background is set, since a background drawable may bring its own
		// padding into the view.
		setting_bg.setPadding(0, 0, 0, 0);
		// Exactly one of the pair shows its "yes" image: sound_yes with close_no when sound is on,
		// sound_no with close_yes when it is off.
		if(activity.soundEnabled){
			Drawable sound_yes = activity.screenScaler.createScaledDrawable(R.drawable.sound_yes);
			is_sound.setBackgroundDrawable(sound_yes);
			Drawable close_no = activity.screenScaler.createScaledDrawable(R.drawable.close_no);
			is_close.setBackgroundDrawable(close_no);
		} else {
			Drawable sound_no = activity.screenScaler.createScaledDrawable(R.drawable.sound_no);
			is_sound.setBackgroundDrawable(sound_no);
			Drawable close_yes = activity.screenScaler.createScaledDrawable(R.drawable.close_yes);
			is_close.setBackgroundDrawable(close_yes);
		}
		// Each listener gets both buttons because turning sound on or off changes both images.
		is_sound.setOnTouchListener(new SoundOnTouchListener(this, is_sound, is_close));
		
		is_close.setOnTouchListener(new SoundOffTouchListener(this, is_sound, is_close));
	}

	/**
	 * Only passes the event to super, so unlike the about and help dialogs a touch here does not
	 * cancel.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(KeyEvent.KEYCODE_BACK == keyCode){
			this.cancel();
		}
		
		return super.onKeyDown(keyCode, event);	
	}

	
}
