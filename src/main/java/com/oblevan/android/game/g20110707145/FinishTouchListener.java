/*
 * Drives the exit button of SuccessDialog the same way: image 1 while pressed, image 0 on release,
 * then the dialog is cancelled and its activity finished, so drawables needs at least two entries.
 */
package com.oblevan.android.game.g20110707145;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.Button;

final class FinishTouchListener implements OnTouchListener {
	private SuccessDialog dialog;
	private final Button button;
	private final Drawable[] drawables;
	
	FinishTouchListener(SuccessDialog dialog, Button button, Drawable[] drawables){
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
			// The dialog is cancelled first, so its window closes with the activity.
			dialog.cancel();
			dialog.activity.finish();
		}
		// False keeps the event unconsumed, so the button still gets its normal touch handling.
		return false;
	}

}
