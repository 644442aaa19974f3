/*
 * Shows a full-screen help screen whose views all get backgrounds scaled by the activity's
 * screenScaler: a back-to-menu button driven by BackToMenuTouchListener, a padded panel and the
 * help content image. The dialog also closes on any touch it receives itself or on the back key.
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
import android.widget.RelativeLayout;

final class HelpDialog extends AlertDialog{
	final MainActivity activity;
	
	HelpDialog(MainActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		// Applied before setContentView so the content is laid out over the whole screen.
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.help_dialog);

		Button helpBackToMenuBtn = (Button)findViewById(R.id.help_backtomenu);
		ImageView help_cont = (ImageView)findViewById(R.id.help_neirong);
		Drawable helpback = activity.screenScaler.createScaledDrawable(R.drawable.select_backbtn_link);
		helpBackToMenuBtn.setBackgroundDrawable(helpback);
		RelativeLayout helppadding = (RelativeLayout)findViewById(R.id.help_padding);
		Drawable helpbkg = activity.screenScaler.createScaledDrawable(R.drawable.help_background);
		// The padding is set after the background, since setting a background can replace the
		// view's padding with the drawable's own.
		helppadding.setBackgroundDrawable(helpbkg);
		
		// Offsets the help content inside the scaled background; 30 and 140 are passed through
		// scaleWidth and scaleHeight so the offset follows the screen size.
		helppadding.setPadding((int)activity.screenScaler.scaleWidth(30f), (int)activity.screenScaler.scaleHeight(140f), 0, 0);
		
		helpBackToMenuBtn.setOnTouchListener(new BackToMenuTouchListener(this, helpBackToMenuBtn));
		Drawable content = activity.screenScaler.createScaledDrawable(R.drawable.help_content);
		help_cont.setBackgroundDrawable(content);		
	}

	public boolean onTouchEvent(MotionEvent event) {
		// A touch not consumed by a child view cancels the dialog, so a tap on the help content
		// closes it.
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
