/*
 * Shows a full-screen about screen. onCreate loads the layout and gives the cancel button and
 * image view backgrounds scaled by the activity's screenScaler. The dialog closes on a touch, on
 * the back key or through the cancel button's CancelTouchListener.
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

final class AboutDialog extends AlertDialog {
	
	final MainActivity activity;
	AboutDialog(MainActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		// Set before setContentView, so the dialog's window takes the whole screen without the
		// status bar.
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.about_dialog);
		Button cancelButton = (Button)findViewById(R.id.cancel_btn);
		ImageView aboutView = (ImageView)findViewById(R.id.image_view);
		Drawable cancelshape = activity.screenScaler.createScaledDrawable(R.drawable.cancel_link);
		cancelButton.setBackgroundDrawable(cancelshape);
		cancelButton.setOnTouchListener(new CancelTouchListener(this, cancelButton));
		aboutView.setBackgroundDrawable(activity.screenScaler.createScaledDrawable(R.drawable.about_background));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch that reaches the dialog itself and is not taken by a child view cancels it
		// before the default handling runs.
		this.cancel();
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
