package com.oblevan.android.game.g20110707145;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.Button;

/**
 * Moves on from the success dialog to a freshly shuffled board one level higher.
 */
final class NextStageTouchListener implements OnTouchListener {
	
	private SuccessDialog dialog;
	private final Button button;
	private final Drawable[] drawables;
	
	NextStageTouchListener(SuccessDialog dialog, Button button, Drawable[] drawables){
		this.dialog = dialog;
		this.button = button;
		this.drawables = drawables;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			button.setBackgroundDrawable(drawables[1]);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			button.setBackgroundDrawable(drawables[0]);
			// The dialog closes before the board is rebuilt and the game is unpaused, which undoes
			// the pause set in SuccessDialog.onStart.
			dialog.cancel();
			dialog.activity.shuffleTiles();
			dialog.activity.buildBoard();
			dialog.activity.level++;
			// The countdown goes back to 50 on every level, and the seek bar shows the new value.
			dialog.activity.countdown = 50;
			dialog.activity.paused = false;
			dialog.activity.seekBar.setProgress(dialog.activity.countdown);
			dialog.activity.showLevel(dialog.activity.level);
			// Schedules startRunnable 10 ms later, after the board has been rebuilt, in place of a
			// tick still pending from the cleared level, so only one countdown runs.
			dialog.activity.handler.removeCallbacks(dialog.activity.startRunnable);
			dialog.activity.handler.postDelayed(dialog.activity.startRunnable, 10);
		}
		return false;
	}

}
