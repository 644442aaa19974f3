package com.oblevan.android.game.g20110707145;

/**
 * Left and top paddings, in the 480x800 base layout that ScaleHelper scales from, that place the
 * hint, reset and pause buttons in the bar above the board, right of the level digits.
 */
final class CDATA {
	/**
	 * Only the left paddings differ: the three buttons sit 100 base pixels apart, at 150, 250 and
	 * 350.
	 */
	static final int zoomButtonLeft = 150;
	static final int zoomButtonTop = 2;
	static final int resetButtonLeft = 250;
	static final int resetButtonTop = 2;
	static final int pauseButtonLeft = 350;
	static final int pauseButtonTop = 2;
}
