/*
 * Drives the restart button of GameDialog: on release it closes the dialog, reshuffles and
 * rebuilds the board, starts again from level 1 with a countdown of 50, unpauses the game and
 * schedules startRunnable on the activity's handler.
 */
package com.oblevan.android.game.g20110707145;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.Button;

final class RestartTouchListener implements OnTouchListener {
	private GameDialog dialog;
	private final Button button;
	private final Drawable[] drawables;
	
	RestartTouchListener(GameDialog dialog, Button button, Drawable[] drawables){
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
			dialog.cancel();
			dialog.activity.shuffleTiles();
			dialog.activity.buildBoard();
			dialog.activity.level = 1;
			dialog.activity.showLevel(dialog.activity.level);
			dialog.activity.paused = false;
			// A fresh countdown of 50 is set, shown on the seek bar and started again, as the
			// countdown stopped at 0.
			dialog.activity.countdown =  50;
			dialog.activity.seekBar.setProgress(dialog.activity.countdown);
			// startRunnable is posted 10 ms later, after the board, level and countdown are reset,
			// so the restarted countdown begins from 50.
			dialog.activity.handler.postDelayed(dialog.activity.startRunnable, 10);
		}
		return false;
	}

}
