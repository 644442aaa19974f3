/*
 * Handles taps on the board's tile buttons as a two-tap matching game, keeping all state in fields
 * of the shared game_activity. The first tap on a tile records its value, button and position and
 * highlights it. The second tap with the same value on another tile clears both tiles when they
 * are orthogonal neighbours, or when a path through empty cells links them. To find that path it
 * gathers the straight runs of empty cells from each tile and pairs them into corner candidates in
 * cornerPairs. It then picks the shortest candidate, draws the path on the buttons and zeroes both
 * board cells. nothingSelected switches between the first-tap and second-tap branches and is set
 * back to true after every second tap.
 */
package com.oblevan.android.game.g20110707145;

import android.util.Log;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;

/**
 * One listener is built per cell and holds that cell's row, column and Button, so onClick knows
 * which cell was tapped without reading the View.
 */
final class CellClickListener implements View.OnClickListener {

	// controller
	private game_activity activity;

	// model
	private final int row;
	private final int column;
	private final Button button;

	CellClickListener(game_activity activity, int row, int column, Button button) {
		this.activity = activity;
		this.row = row;
		this.column = column;
		this.button = button;
	}

	@Override
	public final void onClick(View view) {
		// Only cells in rows 1 to 6 and columns 1 to 9 holding a nonzero value react. The run
		// searches below reach row 7 and column 10, so a path may pass through the outer ring of
		// cells where those cells are 0, even though they cannot be tapped.
		if (0 < row && row < 7 && 0 < column && column < 10
				&& activity.board[row][column] != 0) {
			// No tile is selected yet, so this tap becomes the first of a pair.
			if (activity.nothingSelected) {
				activity.showBlankTiles();
				// Tile values start at 1, so value - 1 picks the drawable; row 1 of tileDrawables
				// is the highlighted face and row 0, used when a selection is undone, is the
				// normal face.
				button.setBackgroundDrawable(activity.tileDrawables[1][activity.board[row][column] - 1]);				
				activity.selectedValue = activity.board[row][column];
				activity.selectedButton = button;				
				
				// The first tap's row and column are parked in selectedX and selectedY; the
				// second tap reads them back as x1 and y1.
				activity.selectedX = row; 
				activity.selectedY = column;
	
				activity.nothingSelected = false;
				if (activity.soundEnabled) {
					activity.selectSound.start();
				}
			} else {

				int x1 = activity.selectedX;
				int y1 = activity.selectedY;
				
				// tappedValue holds the second tile's value, compared against the first tile's
				// value in selectedValue.
				activity.tappedValue = activity.board[row][column];				
				
				activity.tappedX = row;
				activity.tappedY = column;
				
				int	x2 = activity.tappedX;
				int y2 = activity.tappedY;

				// Different values: both tiles return to their normal face and nothing is cleared;
				// the selection still ends when nothingSelected is reset at the bottom.
				if (activity.selectedValue != activity.tappedValue) {
					activity.selectedButton.setBackgroundDrawable(activity.tileDrawables[0][activity.selectedValue - 1]);
					button.setBackgroundDrawable(activity.tileDrawables[0][activity.tappedValue - 1]);
				} else {
					// Tapping the selected tile again just unhighlights it, which acts as a
					// deselect.
					if (activity.selectedButton == button) {
						activity.selectedButton.setBackgroundDrawable(activity.tileDrawables[0][activity.selectedValue - 1]);
					} else {
						// Orthogonal neighbours with equal values connect with no path search;
						// diagonal neighbours fall through to the search.
						if ((x2 == x1 && y2 == y1 + 1)
								|| (x2 == x1 && y2 == y1 - 1)
								|| (x2 == x1 + 1 && y2 == y1)
								|| (x2 == x1 - 1 && y2 == y1)) {
							Log.e("1111", "2222");
							// The end drawings depend on where the partner lies: neighbours in the
							// same row get line07/line08, neighbours in the same column get
							// line09/line10, swapped to match the order of the two taps.
							if (x2 == x1 && y2 == y1 + 1) {
								activity.selectedButton.setBackgroundDrawable(activity.screenScaler.createScaledDrawable(R.drawable.line07));
								button.setBackgroundDrawable(activity.screenScaler.createScaledDrawable(R.drawable.line08));
							} else if (x2 == x1 && y2 == y1 - 1) {
								activity.selectedButton.setBackgroundDrawable(activity.screenScaler.createScaledDrawable(R.drawable.line08));
								button.setBackgroundDrawable(activity.screenScaler.createScaledDrawable(R.drawable.line07));
							} else if (x2 == x1 + 1 && y2 == y1) {
								activity.selectedButton.setBackgroundDrawable(activity.screenScaler.createScaledDrawable(R.drawable.line10));
								button.setBackgroundDrawable(activity.screenScaler.createScaledDrawable(R.drawable.line09));
							} else if (x2 == x1 - 1 && y2 == y1) {
								activity.selectedButton.setBackgroundDrawable(activity.screenScaler.createScaledDrawable(R.drawable.line09));
								button.setBackgroundDrawable(activity.screenScaler.createScaledDrawable(R.drawable.line10));
							}

							// Both cells are zeroed before checkWin, so the check and later path
							// searches see them as empty.
							activity.board[x1][y1] = 0;			
							activity.board[x2][y2] = 0;
							activity.checkWin();
							if (activity.soundEnabled) {
								activity.winSound.start();
							}							
						} else {
							// Non-adjacent tiles: collect every empty cell reachable in a straight
							// line from each tile. firstYRun and secondYRun are the horizontal runs
							// from tile 1 and tile 2, firstXRun and secondXRun the vertical runs,
							// and cornerPairs receives the candidate corner pairs.
							activity.firstYRun = new ArrayList<int[][]>();
							activity.secondYRun = new ArrayList<int[][]>();
							activity.firstXRun = new ArrayList<int[][]>();
							activity.secondXRun = new ArrayList<int[][]>();
							activity.cornerPairs = new ArrayList<int[][]>();

							// Each run starts with the tile's own cell, so the tile itself can act
							// as a corner; that is how paths with fewer than two turns are found.
							int[][] firstYCell = { { x1, y1 } };
							activity.firstYRun.add(firstYCell);

							// Walks right until the first nonzero cell or column 10. For example,
							// a tile at (2,3) with board[2][4] and board[2][5] empty and
							// board[2][6] nonzero gives the run (2,3),(2,4),(2,5).
							for (int i = 1; i < 11; i++) {
								if (y1 + i < 11
										&& activity.board[x1][y1 + i] == 0) {
									int[][] firstYCell_right = { { x1,
											y1 + i } };
									activity.firstYRun
											.add(firstYCell_right);
								} else {
									break;
								}
							}

							for (int i = 1; i < 11; i++) {
								if (y1 - i >= 0
										&& activity.board[x1][y1 - i] == 0) {
									int[][] firstYCell_left = { { x1,
											y1 - i } };
									activity.firstYRun
											.add(firstYCell_left);
								} else {
									break;
								}
							}

							int[][] secondYCell = { { x2, y2 } };
							activity.secondYRun.add(secondYCell);

							for (int i = 1; i < 11; i++) {
								if (y2 + i < 11
										&& activity.board[x2][y2 + i] == 0) {
									int[][] secondYCell_right = { { x2,
											y2 + i } };
									activity.secondYRun
											.add(secondYCell_right);
								} else {
									break;
								}
							}

							for (int i = 1; i < 11; i++) {
								if (y2 - i >= 0
										&& activity.board[x2][y2 - i] == 0) {
									int[][] secondYCell_left = { { x2,
											y2 - i } };
									activity.secondYRun
											.add(secondYCell_left);
								} else {
									break;
								}
							}

							int[][] firstXCell = { { x1, y1 } };
							activity.firstXRun.add(firstXCell);

							// The vertical runs use the same walk along rows, bounded by row 7
							// instead of column 10.
							for (int i = 1; i < 8; i++) {
								if (x1 + i < 8
										&& activity.board[x1 + i][y1] == 0) {
									int[][] firstXCell_right = {
											{ x1 + i, y1 } };
									activity.firstXRun
											.add(firstXCell_right);
								} else {
									break;
								}
							}

							for (int i = 1; i < 8; i++) {
								if (x1 - i >= 0
										&& activity.board[x1 - i][y1] == 0) {
									int[][] firstXCell_left = {
											{ x1 - i, y1 } };
									activity.firstXRun
											.add(firstXCell_left);
								} else {
									break;
								}
							}

							int[][] secondXCell = { { x2, y2 } };
							activity.secondXRun.add(secondXCell);

							for (int i = 1; i < 8; i++) {
								if (x2 + i < 8
										&& activity.board[x2 + i][y2] == 0) {
									int[][] secondXCell_right = {
											{ x2 + i, y2 } };
									activity.secondXRun
											.add(secondXCell_right);
								} else {
									break;
								}
							}

							for (int i = 1; i < 8; i++) {
								if (x2 - i >= 0
										&& activity.board[x2 - i][y2] == 0) {
									int[][] secondXCell_left = {
											{ x2 - i, y2 } };
									activity.secondXRun
											.add(secondXCell_left);
								} else {
									break;
								}
							}

							// The four loops only write each run to the log, tagged A to D, and
							// change no state.
							for (int i = 0; i < activity.firstYRun.size(); i++) {
								Log.e(String.valueOf(activity.firstYRun.get(i)[0][0]),
										activity.firstYRun.get(i)[0][1] + "AAAAA");
							}
							
							for (int i = 0; i < activity.secondYRun.size(); i++) {
								Log.e(String.valueOf(activity.secondYRun.get(i)[0][0]),
										activity.secondYRun.get(i)[0][1] + "BBBBB");
							}
							
							for (int i = 0; i < activity.firstXRun.size(); i++) {
								Log.e(String.valueOf(activity.firstXRun.get(i)[0][0]),
										activity.firstXRun.get(i)[0][1] + "CCCCC");
							}

							for (int i = 0; i < activity.secondXRun.size(); i++) {
								Log.e(String.valueOf(activity.secondXRun.get(i)[0][0]),
										activity.secondXRun.get(i)[0][1] + "DDDDD");
							}

							// For every pair of cells, one from each tile's horizontal run, that
							// share a column, the cells strictly between them in that column must
							// all be empty. For example, (1,4) and (4,4) give lineStart 1 and
							// lineGap 3, so board[2][4] and board[3][4] are checked. When both
							// cells coincide, lineGap is 0, the loop does not run and vertical
							// keeps its value from the previous pair.
							boolean vertical = false;

							for (int i = 0; i < activity.firstYRun.size(); i++) {
								for (int j = 0; j < activity.secondYRun.size(); j++) {
									if (activity.firstYRun.get(i)[0][1] == activity.secondYRun.get(j)[0][1]) {
										int lineStart, lineGap;
										if (activity.firstYRun.get(i)[0][0] < activity.secondYRun.get(j)[0][0]) {
											lineStart = activity.firstYRun.get(i)[0][0];
											lineGap = activity.secondYRun.get(j)[0][0]
													- activity.firstYRun.get(i)[0][0];
										} else {
											lineStart = activity.secondYRun.get(j)[0][0];
											lineGap = activity.firstYRun.get(i)[0][0]
													- activity.secondYRun.get(j)[0][0];
										}

										if (lineGap != 1) {
											for (int k = 1; k < lineGap; k++) {
												if (activity.board[lineStart + k][activity.firstYRun.get(i)[0][1]] != 0) {
													vertical = false;
													break;
												} else {
													vertical = true;
												}
											}
										} else {
											vertical = true;
										}

										if (vertical) {
											// Corners are appended two at a time with tile 1's
											// side first, so an even index is the corner next to
											// tile 1 and the following odd index is its partner
											// next to tile 2.
											activity.cornerPairs.add(activity.firstYRun.get(i));
											activity.cornerPairs.add(activity.secondYRun.get(j));
										}
									}
								}
							}

							// a zero gap keeps the previous result, so start from the last vertical one
							boolean horizontal = vertical;

							// Same test turned around: pairs from the two vertical runs that share
							// a row, with the cells between them along that row checked for
							// emptiness.
							for (int i = 0; i < activity.firstXRun.size(); i++) {
								for (int j = 0; j < activity.secondXRun.size(); j++) {
									if (activity.firstXRun.get(i)[0][0] == activity.secondXRun.get(j)[0][0]) {
										int lineStart, lineGap;
										if (activity.firstXRun.get(i)[0][1] < activity.secondXRun
												.get(j)[0][1]) {
											lineStart = activity.firstXRun.get(i)[0][1];
											lineGap = activity.secondXRun.get(j)[0][1]
													- activity.firstXRun.get(i)[0][1];
										} else {
											lineStart = activity.secondXRun.get(j)[0][1];
											lineGap = activity.firstXRun.get(i)[0][1]
													- activity.secondXRun.get(j)[0][1];
										}

										if (lineGap != 1) {
											for (int k = 1; k < lineGap; k++) {
												if (activity.board[activity.firstXRun
														.get(i)[0][0]][lineStart
														+ k] != 0) {
													horizontal = false;
													break;
												} else {
													horizontal = true;
												}
											}
										} else {
											horizontal = true;
										}

										if (horizontal) {
											activity.cornerPairs.add(activity.firstXRun.get(i));
											activity.cornerPairs.add(activity.secondXRun.get(j));
										}
									}
								}
							}

							// A cell shared by tile 2's horizontal run and tile 1's vertical run
							// is an L-shaped path with one turn; it is stored twice as a pair so
							// every entry in cornerPairs stays a pair.
							for (int i = 0; i < activity.secondYRun.size(); i++) {
								for (int j = 0; j < activity.firstXRun.size(); j++) {
									if (activity.secondYRun.get(i)[0][0] == activity.firstXRun.get(j)[0][0]
											&& activity.secondYRun.get(i)[0][1] == activity.firstXRun
													.get(j)[0][1]) {
										activity.cornerPairs.add(activity.secondYRun.get(i));
										activity.cornerPairs.add(activity.firstXRun.get(j));
									}
								}
							}

							// Mirror of the loop above, for a cell where tile 1's horizontal run
							// meets tile 2's vertical run.
							for (int i = 0; i < activity.firstYRun.size(); i++) {
								for (int j = 0; j < activity.secondXRun.size(); j++) {
									if (activity.firstYRun.get(i)[0][0] == activity.secondXRun.get(j)[0][0]
											&& activity.firstYRun.get(i)[0][1] == activity.secondXRun
													.get(j)[0][1]) {
										activity.cornerPairs.add(activity.firstYRun.get(i));
										activity.cornerPairs.add(activity.secondXRun.get(j));
									}
								}
							}

							// The start value of 100 is larger than any pathLength here, since
							// each of its six terms is at most 10. Because the test is strict, a
							// tie keeps the earlier pair.
							int shortestPair = -1;
							int shortestLength = 100;

							// cornerPairs holds pairs, so i steps by 2 and i + 1 is the partner corner.
							for (int i = 0; i < activity.cornerPairs.size(); i += 2) {
								// tmp is only printed.
								int tmp = i * 2;
								System.out.println("xxxxxxxxxxxx:"
										+ tmp);

								// Path length is the Manhattan distance from tile 1 to corner A,
								// from corner A to corner B and from corner B to tile 2. For
								// example, tiles (2,3) and (5,6) with corners (1,3) and (1,6) give
								// 1+4+0+0+0+3 = 8.
								int pathLength = Math.abs(x1
										- activity.cornerPairs.get(i)[0][0])
										+ Math.abs(x2
												- activity.cornerPairs.get(i + 1)[0][0])
										+ Math.abs(y1
												- activity.cornerPairs.get(i)[0][1])
										+ Math.abs(y2
												- activity.cornerPairs.get(i + 1)[0][1])
										+ Math.abs(activity.cornerPairs
												.get(i)[0][0]
												- activity.cornerPairs
														.get(i + 1)[0][0])
										+ Math.abs(activity.cornerPairs
												.get(i)[0][1]
												- activity.cornerPairs
														.get(i + 1)[0][1]);

								if (shortestLength > pathLength) {
									shortestLength = pathLength;
									shortestPair = i;
								}
							}

							// -1 means no candidate pair was found, so the tiles stay on the
							// board.
							if (shortestPair == -1) {
								System.out.println("没有路径");
							}
							// chosenPair holds the index in cornerPairs of the chosen corner pair, or
							// -1 when the tiles cannot connect.
							activity.chosenPair = shortestPair;

							if (activity.chosenPair != -1) {
								// checkList holds the path as four (row, column) points: tile 1,
								// corner A, corner B, tile 2, so even indexes are rows and odd
								// indexes are columns.
								int[] checkList = new int[8];
								checkList[0] = x1;
								checkList[1] = y1;
								checkList[2] = activity.cornerPairs.get(activity.chosenPair)[0][0];
								checkList[3] = activity.cornerPairs
										.get(activity.chosenPair)[0][1];
								checkList[4] = activity.cornerPairs
										.get(activity.chosenPair + 1)[0][0];
								checkList[5] = activity.cornerPairs
										.get(activity.chosenPair + 1)[0][1];
								checkList[6] = x2;
								checkList[7] = y2;

								// Each of the three segments paints the cells strictly between its
								// ends: line06 when the row changes and line05 when the column
								// changes. A zero-length segment paints nothing. For example,
								// (1,3) to (1,6) paints columns 4 and 5 of row 1.
								for (int j = 0; j < checkList.length - 2; j += 2) {

									if (checkList[j] != checkList[j + 2]) {
										int paint_start, paint_end;
										if (checkList[j] < checkList[j + 2]) {
											paint_start = checkList[j];
											paint_end = checkList[j + 2]
													- checkList[j];
										} else {
											paint_start = checkList[j + 2];
											paint_end = checkList[j]
													- checkList[j + 2];
										}

										for (int k = 1; k < paint_end; k++) {
											activity.buttons[paint_start + k][checkList[j + 1]]
													.setBackgroundDrawable(activity.screenScaler.createScaledDrawable(R.drawable.line06));
										}
									} else if (checkList[j + 1] != checkList[j + 3]) {
										int paint_start, paint_end;
										if (checkList[j + 1] < checkList[j + 3]) {
											paint_start = checkList[j + 1];
											paint_end = checkList[j + 3]
													- checkList[j + 1];
										} else {
											paint_start = checkList[j + 3];
											paint_end = checkList[j + 1]
													- checkList[j + 3];
										}
										for (int k = 1; k < paint_end; k++) {
											activity.buttons[checkList[j]][paint_start + k]
													.setBackgroundDrawable(activity.screenScaler.createScaledDrawable(R.drawable.line05));
										}
									}
								}

								// When both corners are the same cell the path turns once, and
								// that cell's drawing is chosen from the incoming (pre) and
								// outgoing (next) direction. If the shared corner is also a tile
								// cell, one direction is zero, no branch matches and no turn
								// drawing is set.
								if (checkList[2] == checkList[4]
										&& checkList[3] == checkList[5]) {
									int pre_x = checkList[2] - checkList[0];
									int pre_y = checkList[3] - checkList[1];
									int next_x = checkList[6] - checkList[2];
									int next_y = checkList[7] - checkList[3];

									if ((pre_x > 0 && pre_y == 0
											&& next_x == 0 && next_y < 0)
											|| (pre_x == 0 && pre_y > 0
													&& next_x < 0 && next_y == 0)) {
										activity.buttons[checkList[2]][checkList[3]]
												.setBackgroundDrawable(activity.screenScaler.createScaledDrawable(R.drawable.line03));
									} else if ((pre_x < 0 && pre_y == 0
											&& next_x == 0 && next_y < 0)
											|| (pre_x == 0 && pre_y > 0
													&& next_x > 0 && next_y == 0)) {
										activity.buttons[checkList[2]][checkList[3]]
												.setBackgroundDrawable(activity.screenScaler.createScaledDrawable(R.drawable.line04));
									} else if ((pre_x > 0 && pre_y == 0
											&& next_x == 0 && next_y > 0)
											|| (pre_x == 0 && pre_y < 0
													&& next_x < 0 && next_y == 0)) {
										activity.buttons[checkList[2]][checkList[3]]
												.setBackgroundDrawable(activity.screenScaler.createScaledDrawable(R.drawable.line02));
									} else if ((pre_x < 0 && pre_y == 0
											&& next_x == 0 && next_y > 0)
											|| (pre_x == 0 && pre_y < 0
													&& next_x > 0 && next_y == 0)) {
										activity.buttons[checkList[2]][checkList[3]]
												.setBackgroundDrawable(activity.screenScaler.createScaledDrawable(R.drawable.line01));
									}
								} else {
									// Two distinct corners: j = 1 and j = 2 visit corner A and
									// corner B, each with the segment before it and the segment
									// after it.
									for (int j = 1; j < 3; j++) {
										int pre_x = checkList[j * 2]
												- checkList[(j - 1) * 2];
										int pre_y = checkList[j * 2 + 1]
												- checkList[(j - 1) * 2 + 1];
										int next_x = checkList[(j + 1) * 2]
												- checkList[j * 2];
										int next_y = checkList[(j + 1) * 2 + 1]
												- checkList[j * 2 + 1];

										System.out.println(pre_x + " " + pre_y
												+ " " + next_x + " " + next_y);

										if (((pre_x > 0 && pre_y == 0)
												&& (next_x == 0 && next_y < 0))
												|| ((pre_x == 0 && pre_y > 0) && (next_x < 0 && next_y == 0))) {
											activity.buttons[checkList[j * 2]][checkList[j * 2 + 1]]
													.setBackgroundDrawable(activity.screenScaler.createScaledDrawable(R.drawable.line03));
										} else if (((pre_x < 0 && pre_y == 0)
												&& (next_x == 0 && next_y < 0))
												|| ((pre_x == 0 && pre_y > 0) && (next_x > 0 && next_y == 0))) {
											activity.buttons[checkList[j * 2]][checkList[j * 2 + 1]]
													.setBackgroundDrawable(activity.screenScaler.createScaledDrawable(R.drawable.line04));
										} else if (((pre_x > 0 && pre_y == 0)
												&& (next_x == 0 && next_y > 0))
												|| ((pre_x == 0 && pre_y < 0) && (next_x < 0 && next_y == 0))) {
											activity.buttons[checkList[j * 2]][checkList[j * 2 + 1]]
													.setBackgroundDrawable(activity.screenScaler.createScaledDrawable(R.drawable.line02));
										} else if (((pre_x < 0 && pre_y == 0)
												&& (next_x == 0 && next_y > 0))
												|| ((pre_x == 0 && pre_y < 0) && (next_x > 0 && next_y == 0))) {
											activity.buttons[checkList[j * 2]][checkList[j * 2 + 1]]
													.setBackgroundDrawable(activity.screenScaler.createScaledDrawable(R.drawable.line01));
										}
									}
								}

								// Tile 1's end drawing follows the direction toward the first
								// point that differs from it; when corner A is tile 1 itself,
								// corner B is used.
								int valid_pre_x, valid_pre_y;
								if (checkList[0] == checkList[2]
										&& checkList[1] == checkList[3]) {
									valid_pre_x = checkList[4] - checkList[0];
									valid_pre_y = checkList[5] - checkList[1];
								} else {
									valid_pre_x = checkList[2] - checkList[0];
									valid_pre_y = checkList[3] - checkList[1];
								}

								if (valid_pre_x > 0 && valid_pre_y == 0) {
									activity.buttons[checkList[0]][checkList[1]]
											.setBackgroundDrawable(activity.screenScaler.createScaledDrawable(R.drawable.line10));
								} else if (valid_pre_x < 0 && valid_pre_y == 0) {
									activity.buttons[checkList[0]][checkList[1]]
											.setBackgroundDrawable(activity.screenScaler.createScaledDrawable(R.drawable.line09));
								} else if (valid_pre_x == 0 && valid_pre_y > 0) {
									activity.buttons[checkList[0]][checkList[1]]
											.setBackgroundDrawable(activity.screenScaler.createScaledDrawable(R.drawable.line07));
								} else if (valid_pre_x == 0 && valid_pre_y < 0) {
									activity.buttons[checkList[0]][checkList[1]]
											.setBackgroundDrawable(activity.screenScaler.createScaledDrawable(R.drawable.line08));
								}

								// Here valid_next_x is a column difference and valid_next_y is a
								// row difference, the reverse of the valid_pre pair, and the
								// branches below read them that way. When corner B is tile 2
								// itself, corner A is used instead.
								int valid_next_x, valid_next_y;
								if (checkList[7] == checkList[5]
										&& checkList[6] == checkList[4]) {
									valid_next_x = checkList[7] - checkList[3];
									valid_next_y = checkList[6] - checkList[2];
								} else {
									valid_next_x = checkList[7] - checkList[5];
									valid_next_y = checkList[6] - checkList[4];
								}

								if (valid_next_y > 0 && valid_next_x == 0) {
									activity.buttons[checkList[6]][checkList[7]]
											.setBackgroundDrawable(activity.screenScaler.createScaledDrawable(R.drawable.line09));
								} else if (valid_next_y < 0 && valid_next_x == 0) {
									activity.buttons[checkList[6]][checkList[7]]
											.setBackgroundDrawable(activity.screenScaler.createScaledDrawable(R.drawable.line10));
								} else if (valid_next_y == 0 && valid_next_x > 0) {
									activity.buttons[checkList[6]][checkList[7]]
											.setBackgroundDrawable(activity.screenScaler.createScaledDrawable(R.drawable.line08));
								} else if (valid_next_y == 0 && valid_next_x < 0) {
									activity.buttons[checkList[6]][checkList[7]]
											.setBackgroundDrawable(activity.screenScaler.createScaledDrawable(R.drawable.line07));
								}
								
								// Same clearing as for neighbours, with activity.running also set
								// to true before checkWin.
								activity.board[x1][y1] = 0;			
								activity.board[x2][y2] = 0;
								activity.running = true;
								activity.checkWin();
								if (activity.soundEnabled) {
									activity.winSound.start();
								}							
							} else {
								// No path: both tiles return to their normal face.
								activity.selectedButton.setBackgroundDrawable(activity.tileDrawables[0][activity.selectedValue - 1]);
								button.setBackgroundDrawable(activity.tileDrawables[0][activity.tappedValue - 1]);
							}
						}
					}
				}
				
				// Every second tap ends the selection, whether it matched, failed or deselected,
				// so the next tap starts a new pair.
				activity.nothingSelected = true;
				if (activity.soundEnabled) {
					activity.selectSound.start();
				}
			}
		}

	}
}
