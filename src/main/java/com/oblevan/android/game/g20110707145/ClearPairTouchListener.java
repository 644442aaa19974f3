/*
 * Acts as a one-use helper on the zoom button while hintsLeft is 1: the button's face changes on
 * press and release, and on release it removes one pair. Scanning rows 0 to 6 and columns 0 to 9
 * in row-major order, it blanks the first nonzero cell and then the first remaining cell with that
 * value, and then calls checkWin. onTouch returns false, so the touch is not consumed.
 */
package com.oblevan.android.game.g20110707145;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

final class ClearPairTouchListener implements View.OnTouchListener {

	// controller
	private game_activity activity;

	ClearPairTouchListener(game_activity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		// hintsLeft 1 means the hint is still available; it is set to 0 on release, so later
		// touches do nothing.
		if (activity.hintsLeft == 1) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				activity.zoomButton.setBackgroundDrawable(activity.zoomDrawables[1]);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				activity.zoomButton.setBackgroundDrawable(activity.zoomDrawables[2]);
				
				activity.hintsLeft = 0;
				
				// Clear a pair of cells.
				
				int valueToClear = 0;			
				// The flag carries the inner break out through the outer loop, so only one cell is
				// cleared.
				boolean firstClear = false;
				for (int i = 0; i < 7; i++) {
					for (int j = 0; j < 10; j++) {
						if (activity.board[i][j] != 0) {
							valueToClear = activity.board[i][j];	
							
							activity.buttons[i][j].setBackgroundDrawable(activity.blankTile);	
							
							Log.e(activity.board[i][j] + "AAAAA", activity.board[i][j] + "AAAAA");	
							
							activity.board[i][j] = 0;
							firstClear = true;
							break;
						}							
					}
					if (firstClear == true) {
						break;
					}					
				}
				
				// The search restarts from the top. The first cell is already zeroed, so it finds
				// the next cell with the same value. On an empty board valueToClear stays 0 and
				// this loop just blanks the first cell again.
				boolean secondClear = false;
				for (int i = 0; i < 7; i++) {
					for (int j = 0; j < 10; j++) {
						if (activity.board[i][j] == valueToClear) {							
							activity.buttons[i][j].setBackgroundDrawable(activity.blankTile);
							
							Log.e(activity.board[i][j] + "AAAAA", activity.board[i][j] + "AAAAA");
							
							activity.board[i][j] = 0;
							secondClear = true;
							break;
						}							
					}
					if (secondClear == true) {
						break;
					}					
				}
				
				activity.checkWin();
			}
		}

		return false;
	}
}
