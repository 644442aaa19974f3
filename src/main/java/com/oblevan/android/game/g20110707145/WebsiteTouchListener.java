package com.oblevan.android.game.g20110707145;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of the website button: swaps its background while pressed
 * and opens the website in a browser when released.
 */
final class WebsiteTouchListener implements View.OnTouchListener {
	
	/** The main activity. */
	private MainActivity activity;
	
	/**
	 * Instantiates a new website touch listener.
	 *
	 * @param mainActivity the main activity
	 */
	WebsiteTouchListener(MainActivity mainActivity) {
		// Keeps the main activity to reach its website button and start the browser.
		activity = mainActivity;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Change button background and open the website
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Index 1 is the pressed image and index 0 the normal image. The browser only opens on
			// release, so a cancelled touch opens nothing.
			activity.websiteButton.setBackgroundDrawable(activity.websiteButtonDrawables[1]);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			activity.websiteButton.setBackgroundDrawable(activity.websiteButtonDrawables[0]);
			Uri uri = Uri.parse("http://mobile.gameportal.example");
			// ACTION_VIEW with a web address lets the system choose an app. If none can handle it,
			// startActivity throws.
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			activity.startActivity(it);
		}
		return false;
	}

}
