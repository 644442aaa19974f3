/*
 * Runs one timer tick. While not paused and countdown is positive, it decrements countdown, shows
 * it on seekBar, reposts startRunnable one second later and calls showBlankTiles. At zero it shows
 * menuDialog and does not repost.
 */
package com.oblevan.android.game.g20110707145;

final class CountdownTask implements Runnable {

	// controller
	private game_activity activity;

	CountdownTask(game_activity activity) {
		this.activity = activity;
	}	
	
	@Override
	public final void run() {		
		if (!activity.paused) {
			if (activity.countdown > 0) {
				activity.countdown--;
				activity.seekBar.setProgress(activity.countdown);
				activity.handler.postDelayed(activity.startRunnable, 1000);				
				activity.showBlankTiles();				
			} else {
				activity.menuDialog.show();
			}
		}
	}
}
