/*
 * Shows the full-screen level-cleared dialog over game_activity. A next-stage button driven by
 * NextStageTouchListener and an exit button driven by FinishTouchListener are each cut from a
 * two-part image. Every time the dialog shows, it sets the activity's paused flag. It ignores
 * touches on itself and the back key, so only those two buttons leave it.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

final class SuccessDialog extends AlertDialog{
	final game_activity activity;
	
	SuccessDialog(game_activity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.success_dialog);
		
		Drawable finish_bkg = activity.screenScaler.createScaledDrawable(R.drawable.finish_bkg);
		LinearLayout finish_pad = (LinearLayout)findViewById(R.id.success_padding);
		finish_pad.setBackgroundDrawable(finish_bkg);
		
		// createSplitDrawables(2, ...) yields the two images the listeners use: index 0 at rest
		// and index 1 while pressed.
		final Drawable[] nextDrawables = activity.screenScaler.createSplitDrawables(2, R.drawable.next_btn);
		Button next_btn = (Button) findViewById(R.id.next);
		Button finish_exit = (Button) findViewById(R.id.backtomenu);
		ImageView touming = (ImageView) findViewById(R.id.touming);

		next_btn.setBackgroundDrawable(nextDrawables[0]);
		next_btn.setOnTouchListener(new NextStageTouchListener(this, next_btn, nextDrawables));
		
		final Drawable[] finishDrawables = activity.screenScaler.createSplitDrawables(2, R.drawable.finish_exit_btn);
		finish_exit.setBackgroundDrawable(finishDrawables[0]);
		finish_exit.setOnTouchListener(new FinishTouchListener(this, finish_exit, finishDrawables));
		
		Drawable toumingBackground = activity.screenScaler.createScaledDrawable(R.drawable.touming01);
		touming.setBackgroundDrawable(toumingBackground);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Set each time the dialog shows so the game stays frozen while it is open;
		// NextStageTouchListener clears it again.
		activity.paused = true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returns false without calling super, so a touch on the dialog never cancels it.
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(KeyEvent.KEYCODE_BACK == keyCode){
			// The back key is not passed to super, so it does not cancel the dialog either.
			return false;
		}
		
		return super.onKeyDown(keyCode, event);
	}

	
}
