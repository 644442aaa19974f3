package com.oblevan.android.game.g20110707145;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Dialog shown while the game is paused; its resume button or Back closes it, and the countdown
 * then goes on from where it stood.
 */
final class PauseDialog extends AlertDialog {
	final game_activity activity;

	PauseDialog(game_activity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		// Keeps the status bar hidden while the game is paused.
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.pause_dialog);

		LinearLayout pause_pad = (LinearLayout) findViewById(R.id.pause_padding);
		pause_pad.setBackgroundDrawable(activity.screenScaler.createScaledDrawable(R.drawable.pause_bkg));

		final Drawable[] resumeDrawables = activity.screenScaler.createSplitDrawables(2, R.drawable.resume_btn);
		Button resume_btn = (Button) findViewById(R.id.resume);
		resume_btn.setBackgroundDrawable(resumeDrawables[0]);
		resume_btn.setOnTouchListener(new ResumeTouchListener(this, resume_btn, resumeDrawables));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Cancels on key-down, so the dialog closes without waiting for the key-up.
		if(KeyEvent.KEYCODE_BACK == keyCode){
			this.cancel();
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStop() {
		// onStop runs however the dialog closes, by its button or by Back, so the countdown is
		// restarted in this one place.
		super.onStop();
		// The countdown stopped reposting itself while paused; the next tick comes a second
		// after leaving the pause.
		activity.paused = false;
		// Removing any queued tick first leaves exactly one pending, so the countdown never runs
		// twice as fast.
		activity.handler.removeCallbacks(activity.startRunnable);
		activity.handler.postDelayed(activity.startRunnable, 1000);
	}
}
