/*
 * Drives game_activity under Robolectric. Each test opens the screen with its countdown, then
 * reaches into the board array, tile buttons, level views, seek bar and dialogs. It advances the
 * main looper's clock with idle so that the posted one-second countdown steps run. The board is 8
 * columns by 11 rows with an outer ring that stays empty, and tiles hold values 1 to 15. layBoard
 * writes the array directly and calls buildBoard so that the buttons show it.
 */
package com.oblevan.android.game.g20110707145;

import static com.oblevan.android.game.g20110707145.MainActivityTest.press;
import static com.oblevan.android.game.g20110707145.MainActivityTest.storeSound;
import static com.oblevan.android.game.g20110707145.MainActivityTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameActivityTest {
	/**
	 * A value no test ever taps; it fills the inside so that paths can only run through cleared
	 * cells or the empty ring.
	 */
	private static final int WALL = 9;

	private ActivityController<game_activity> controller;
	private game_activity activity;

	@Before
	public void openTheScreen() {
		Launcher.prepareHost();
		controller = Robolectric.buildActivity(game_activity.class).setup();
		activity = controller.get();
	}

	private static void idle(long millis) {
		// Runs every task due within the given time on the paused main looper, advancing its
		// clock.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private void tap(int x, int y) {
		activity.buttons[x][y].performClick();
	}

	/** The digit whose face in lv_number has the colour of the given level view. */
	private int digitShown(int viewId) {
		// lv_number holds ten equal-width digit faces side by side, and face d starts at width /
		// 10 * d.
		Bitmap digits = BitmapFactory.decodeResource(activity.getResources(), R.drawable.lv_number);
		// Pixel (3, 3) of the shown face is compared with the same spot in each digit face; for a
		// 300-pixel strip, digit 4 is sampled at x = 123. No match gives -1, which fails any
		// assertLevel.
		int shown = ((BitmapDrawable) activity.findViewById(viewId).getBackground()).getBitmap().getPixel(3, 3);
		for (int d = 0; d < 10; d++) {
			if (digits.getPixel(digits.getWidth() / 10 * d + 3, 3) == shown) {
				return d;
			}
		}
		return -1;
	}

	private void assertLevel(int level) {
		assertEquals(level, activity.level);
		assertEquals(level / 10, digitShown(R.id.shiweishu));
		assertEquals(level % 10, digitShown(R.id.geweishu));
	}

	private int[] tileCounts() {
		int[] counts = new int[16];
		for (int x = 0; x < 8; x++) {
			for (int y = 0; y < 11; y++) {
				counts[activity.board[x][y]]++;
			}
		}
		return counts;
	}

	/** An empty ring, four each of tiles 1 to 12 and two each of 13 to 15, each showing its face. */
	private void assertFullBoard() {
		for (int x = 0; x < 8; x++) {
			for (int y = 0; y < 11; y++) {
				boolean ring = x == 0 || x == 7 || y == 0 || y == 10;
				int value = activity.board[x][y];
				assertEquals(ring, value == 0);
				assertSame(ring ? activity.blankTile : activity.tileDrawables[0][value - 1], activity.buttons[x][y].getBackground());
			}
		}
		int[] counts = tileCounts();
		for (int v = 1; v <= 15; v++) {
			// The 6 by 9 inside holds 54 cells: 12 values × 4 = 48, plus 3 × 2 = 6, so a full deal
			// leaves no inside cell empty.
			assertEquals(v <= 12 ? 4 : 2, counts[v]);
		}
	}

	/** Fills the inside with walls (or empties the board) and places the given {x, y, value} tiles. */
	private void layBoard(int inside, int[]... tiles) {
		for (int x = 0; x < 8; x++) {
			for (int y = 0; y < 11; y++) {
				activity.board[x][y] = x == 0 || x == 7 || y == 0 || y == 10 ? 0 : inside;
			}
		}
		for (int[] tile : tiles) {
			activity.board[tile[0]][tile[1]] = tile[2];
		}
		// Without buildBoard the buttons would keep the faces of the earlier deal.
		activity.buildBoard();
	}

	private void assertTile(int x, int y, int value, int face) {
		assertEquals(value, activity.board[x][y]);
		// Face 0 is the plain tile and face 1 the selected one, as the first tap in the matching
		// test shows.
		assertSame(activity.tileDrawables[face][value - 1], activity.buttons[x][y].getBackground());
	}

	/** A countdown that has just started: its first step comes at once, then one a second. */
	private void assertCountingFrom50() {
		idle(500);
		assertEquals(49, activity.seekBar.getProgress());
		idle(1000);
		assertEquals(48, activity.seekBar.getProgress());
	}

	@Test
	public void openingDealsAFullBoardOnLevelOneAndCountsDownEachSecond() {
		assertFullBoard();
		assertLevel(1);
		assertEquals(50, activity.seekBar.getMax());
		assertCountingFrom50();
		idle(2000);
		assertEquals(46, activity.seekBar.getProgress());
	}

	@Test
	public void matchingTilesThatTouchOrJoinByTwoTurnsAreCleared() {
		layBoard(WALL, new int[] {3, 3, 7}, new int[] {3, 4, 7}, new int[] {1, 2, 5}, new int[] {1, 5, 5});
		tap(3, 3);
		assertTile(3, 3, 7, 1);
		assertTrue(activity.selectSound.isPlaying());
		// (3,3) and (3,4) touch, so this second tap clears both at once.
		tap(3, 4);
		assertEquals(0, activity.board[3][3]);
		assertEquals(0, activity.board[3][4]);

		// out to the empty ring, along it and back in
		tap(1, 2);
		// Column 1 between them is walled, so only the route through the ring at x = 0 joins them.
		tap(1, 5);
		assertEquals(0, activity.board[1][2]);
		assertEquals(0, activity.board[1][5]);
	}

	@Test
	public void tilesThatDifferOrNeedThreeTurnsStayAndTheSelectionIsDropped() {
		// 4 at (2,2) opens upwards to the ring and 4 at (4,5) downwards: joining them takes three turns
		layBoard(WALL, new int[] {5, 5, 2}, new int[] {5, 6, 3}, new int[] {2, 2, 4}, new int[] {2, 1, 0},
				new int[] {4, 5, 4}, new int[] {4, 6, 0}, new int[] {4, 7, 0}, new int[] {4, 8, 0}, new int[] {4, 9, 0});
		tap(5, 5);
		tap(5, 6);
		assertTile(5, 5, 2, 0);
		assertTile(5, 6, 3, 0);
		assertTrue(activity.nothingSelected);

		tap(2, 2);
		tap(4, 5);
		assertTile(2, 2, 4, 0);
		assertTile(4, 5, 4, 0);
		assertTrue(activity.nothingSelected);

		// Tapping the same tile twice does not pair it with itself; the tile ends up unselected.
		tap(2, 2);
		tap(2, 2);
		assertTile(2, 2, 4, 0);
		assertTrue(activity.nothingSelected);
	}

	@Test
	public void soundIsSilentWhenTheStoredSettingIsOff() {
		storeSound(false);
		activity = Robolectric.buildActivity(game_activity.class).setup().get();
		tap(1, 1);
		assertFalse(activity.selectSound.isPlaying());
	}

	@Test
	public void hintClearsOneMatchingPairOncePerBoard() {
		int[] before = tileCounts();
		touch(activity.zoomButton, MotionEvent.ACTION_DOWN);
		assertSame(activity.zoomDrawables[1], activity.zoomButton.getBackground());
		touch(activity.zoomButton, MotionEvent.ACTION_UP);
		// On release the hint button shows face 2, a third face beyond normal and pressed.
		assertSame(activity.zoomDrawables[2], activity.zoomButton.getBackground());
		int[] after = tileCounts();
		int cleared = 0;
		for (int v = 1; v <= 15; v++) {
			if (after[v] != before[v]) {
				// The hint removes one pair, so a single value's count falls by exactly two.
				assertEquals(before[v] - 2, after[v]);
				cleared++;
			}
		}
		assertEquals(1, cleared);

		press(activity.zoomButton);
		// A second hint on the same board clears nothing, so the number of empty cells stays put.
		assertEquals(after[0], tileCounts()[0]);
	}

	@Test
	public void resetDealsAFreshFullBoard() {
		// The hint takes a pair off first, so the full board afterwards comes from the reset.
		press(activity.zoomButton);
		touch(activity.resetButton, MotionEvent.ACTION_DOWN);
		assertSame(activity.resetDrawables[1], activity.resetButton.getBackground());
		touch(activity.resetButton, MotionEvent.ACTION_UP);
		assertSame(activity.resetDrawables[0], activity.resetButton.getBackground());
		assertFullBoard();
	}

	@Test
	public void pauseHoldsTheCountdownUntilLeftByItsButtonOrBack() {
		idle(500);
		press(activity.pauseButton);
		assertTrue(activity.pauseDialog.isShowing());
		idle(5000);
		assertEquals(49, activity.seekBar.getProgress());

		press(activity.pauseDialog.findViewById(R.id.resume));
		assertFalse(activity.pauseDialog.isShowing());
		// Leaving the pause posts the next step a second later, so 1.5 s gives one step.
		idle(1500);
		assertEquals(48, activity.seekBar.getProgress());

		press(activity.pauseButton);
		activity.pauseDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(activity.pauseDialog.isShowing());
		idle(2500);
		// Steps at 1 s and 2 s after Back bring 48 down to 46.
		assertEquals(46, activity.seekBar.getProgress());
	}

	private void runOutOfTime() {
		// With one second left, the next step reaches 0 and the step after it shows the time-out
		// dialog.
		activity.countdown = 1;
		idle(1500);
		assertEquals(0, activity.seekBar.getProgress());
		idle(1000);
		assertTrue(activity.menuDialog.isShowing());
	}

	@Test
	public void timeOutOffersRestartOnLevelOneWithAMovingCountdownAndExit() {
		runOutOfTime();
		press(activity.menuDialog.findViewById(R.id.restart));
		assertFalse(activity.menuDialog.isShowing());
		assertFullBoard();
		assertLevel(1);
		// Restart refills the bar to 50 before the fresh countdown takes its first step.
		assertEquals(50, activity.seekBar.getProgress());
		assertCountingFrom50();

		runOutOfTime();
		press(activity.menuDialog.findViewById(R.id.exit));
		assertTrue(activity.isFinishing());
	}

	private Dialog clearTheBoard() {
		// An otherwise empty board with one adjacent pair, so clearing that pair empties the
		// board.
		layBoard(0, new int[] {1, 1, 6}, new int[] {2, 1, 6});
		tap(1, 1);
		tap(2, 1);
		// The success dialog is found as the latest dialog shown.
		Dialog success = ShadowDialog.getLatestDialog();
		assertTrue(success instanceof SuccessDialog && success.isShowing());
		return success;
	}

	@Test
	public void clearingTheBoardLeadsToTheNextLevelWithOneCountdownEachTime() {
		// Levels 2 to 4 each need one cleared board. Each Next must start exactly one countdown; a
		// second one would show up in assertCountingFrom50 as double steps.
		for (int level = 2; level <= 4; level++) {
			Dialog success = clearTheBoard();
			if (level == 3) {
				// the second time the dialog shows, the game is frozen under it too
				int frozen = activity.seekBar.getProgress();
				idle(3000);
				assertEquals(frozen, activity.seekBar.getProgress());
			}

			press(success.findViewById(R.id.next));
			assertFalse(success.isShowing());
			assertFullBoard();
			assertLevel(level);
			assertCountingFrom50();
		}
		press(clearTheBoard().findViewById(R.id.backtomenu));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backClosesTheScreenWithItsCountdownAndSounds() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
		// finish only marks the activity as finishing under Robolectric, so the controller drives
		// it through to destroy.
		controller.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.selectSound).getState());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.winSound).getState());
		int left = activity.seekBar.getProgress();
		idle(2000);
		assertEquals(left, activity.seekBar.getProgress());
	}
}
