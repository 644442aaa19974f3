/*
 * Builds the time-out dialog's full-screen content from the owning game_activity's screenScaler: a
 * scaled background behind the content and two buttons with two faces each, whose touches go to
 * restart and exit listeners along with both faces. The activity's screenScaler must be set before
 * the dialog is first shown, because onCreate reads it then. Touches on the dialog and the Back
 * key bypass the default dialog handling.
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
import android.widget.LinearLayout;

/**
 * Dialog shown when the countdown runs out; it offers a restart from level 1 or leaving the game,
 * and cannot be dismissed by Back.
 */
final class GameDialog extends AlertDialog {
	final game_activity activity;

	GameDialog(game_activity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.game_dialog);

		LinearLayout timeout_pad = (LinearLayout) findViewById(R.id.timeout_padding);
		timeout_pad.setBackgroundDrawable(activity.screenScaler.createScaledDrawable(R.drawable.timeout_bkg));

		// Index 0 is the normal button image and index 1 the pressed one.
		final Drawable[] restartDrawables = activity.screenScaler.createSplitDrawables(2, R.drawable.restart_btn);
		Button restart_btn = (Button) findViewById(R.id.restart);
		restart_btn.setBackgroundDrawable(restartDrawables[0]);
		restart_btn.setOnTouchListener(new RestartTouchListener(this, restart_btn, restartDrawables));

		final Drawable[] exitDrawables = activity.screenScaler.createSplitDrawables(2, R.drawable.exit_btn);
		Button exit_btn = (Button) findViewById(R.id.exit);
		exit_btn.setBackgroundDrawable(exitDrawables[0]);
		exit_btn.setOnTouchListener(new ExitTouchListener(this, exit_btn, exitDrawables));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false without calling super skips the default dialog touch handling, so a
		// touch outside the dialog does not cancel it.
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(KeyEvent.KEYCODE_BACK == keyCode){
			// Back is reported unhandled and never reaches the default handling, which would track
			// the key and cancel the dialog on release; every other key still goes there.
			return false;
		}

		return super.onKeyDown(keyCode, event);
	}
}
