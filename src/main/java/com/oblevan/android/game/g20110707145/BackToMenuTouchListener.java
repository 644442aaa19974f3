package com.oblevan.android.game.g20110707145;

import android.widget.Button;

/**
 * Closes the help dialog, back to the main menu, when its button is released.
 */
final class BackToMenuTouchListener extends CancelTouchListener {

	/**
	 * Adds nothing to CancelTouchListener; only the dialog type is narrowed to HelpDialog.
	 */
	BackToMenuTouchListener(HelpDialog dialog, Button button) {
		super(dialog, button);
	}

}
