/*
 * Runs one game screen built on a tile board: onCreate loads scaled images, shuffles 54 tile
 * values into the inner cells of an 8 by 11 grid whose border cells stay 0, builds one button per
 * cell, and then posts the countdown task. The board and buttons arrays share the same indexing,
 * with the first index as column x and the second as row y. The click, touch and dialog helpers
 * read and write these package-visible fields directly. A value of 0 marks an empty cell, and
 * checkWin shows the win dialog once every counted cell is 0. Lifecycle methods pause, resume and
 * release the sound players and cancel the countdown.
 */
package com.oblevan.android.game.g20110707145;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import app.ui.scale.ScaleHelper;

import java.util.List;
import java.util.Random;

public class game_activity extends Activity {
	List<int[][]> firstXRun;
	boolean soundEnabled;
	List<int[][]> secondXRun;
	ProgressBar seekBar;
	List<int[][]> cornerPairs;
	private float density = 0.0F;
	List<int[][]> firstYRun;
	ScaleHelper screenScaler = null;
	private Random random = null;
	List<int[][]> secondYRun;
	Button[][] buttons;
	private int[] tileValues;
	/**
	 * Cell values indexed [x][y], with x in 0..7 and y in 0..10; 0 means empty, and 1..15 selects
	 * a tile image.
	 */
	int[][] board;
	private Bitmap tileBitmap;
	Drawable[][] tileDrawables;
	private AlertDialog winDialog;
	AlertDialog pauseDialog;
	AlertDialog menuDialog;
	boolean paused;
	int countdown;
	boolean nothingSelected;
	boolean running;
	private RelativeLayout zoomPadding;
	private RelativeLayout resetPadding;
	private RelativeLayout pausePadding;
	private LinearLayout levelPadding;
	Button zoomButton;
	Button resetButton;
	Button pauseButton;
	private ImageView tensView;
	private ImageView unitsView;
	Drawable[] zoomDrawables;
	Drawable[] resetDrawables;
	Drawable[] pauseDrawables;
	private Bitmap[] digitBitmaps;
	int selectedValue;
	int tappedValue;
	Button selectedButton;
	private RelativeLayout drawArea;
	int tappedX;
	int tappedY;
	int selectedX;
	int selectedY;
	private int tensDigit;
	private int unitsDigit;
	private MediaPlayer bgMusic;
	MediaPlayer selectSound;
	MediaPlayer winSound;
	private MediaPlayer loseSound;

	/**
	 * Starts with countdown at 50, nothing selected and the game marked running; buttons is sized
	 * like board so each cell's button sits at the same [x][y].
	 */
	public game_activity() {
		super();
		this.buttons = new Button[8][11];
		// four of each of the first twelve tiles, two of each of the last three
		this.tileValues = new int[] {1, 1, 1, 1, 2, 2, 2, 2, 3, 3, 3, 3, 4, 4, 4, 4, 5, 5, 5, 5, 6, 6, 6, 6,
				7, 7, 7, 7, 8, 8, 8, 8, 9, 9, 9, 9, 10, 10, 10, 10, 11, 11, 11, 11, 12, 12, 12, 12,
				13, 13, 14, 14, 15, 15};
		this.board = new int[8][11];
		// Replaced in buildBoard by the drawables made from the tile bitmap.
		this.tileDrawables = new Drawable[9][6];
		this.countdown = 50;
		this.nothingSelected = true;
		this.running = true;
	}

	private boolean solved = false;
	Handler handler = null;
	/**
	 * Created with the field initializers, so it exists before onCreate posts it and before
	 * onDestroy removes it.
	 */
	public Runnable startRunnable = new CountdownTask(this);

	int level = 1;
	int chosenPair;

	int hintsLeft = 0;


	private int[][] unusedGrid = new int[][] {};

	// shuffle tiles for new game
	public final void shuffleTiles()  {
		random = new Random();
		// Only 27 passes run: pass i picks an index from 0 to 53 - i and swaps that value into
		// slot 53 - i, so slots 27..53 receive randomly drawn values. For example, i = 0 draws
		// from 0..53 into slot 53, and i = 26 draws from 0..27 into slot 27.
		for (int i = 0; i < tileValues.length / 2; i++) {
			int swapIndex = random.nextInt(tileValues.length) % (tileValues.length - i);
			int temp = tileValues[swapIndex];
			tileValues[swapIndex] = tileValues[tileValues.length - i - 1];
			tileValues[tileValues.length - i - 1] = temp;
		}

		// Walks x and then y: border cells (x 0 or 7, y 0 or 10) become 0, and the 6 by 9 = 54
		// inner cells take exactly the 54 shuffled values. Slots 0..8 fill x = 1, y = 1..9.
		int index = 0;
		for (int i = 0; i < board.length; i++) {
			for (int j = 0; j < board[0].length; j++) {
				if (i == 0 || i == board.length - 1 || j == 0 || j == board[0].length - 1) {
					board[i][j] = 0;
				} else {
					board[i][j] = tileValues[index];
					index++;
				}
			}
		}
	}

	// show current game level
	public final void showLevel(int i) {
		char[] levelDigits = null;
		String levelString = String.valueOf(i);
		int tensDigit = 0;
		int unitsDigit = 0;
		// Two-digit levels are split by character, so 12 gives tens 1 and units 2; levels below 10
		// show 0 in the tens place. These locals shadow the fields of the same name.
		if (i >= 10) {
			levelDigits = levelString.toCharArray();
			tensDigit = Integer.parseInt(String.valueOf(levelDigits[0]));
			unitsDigit = Integer.parseInt(String.valueOf(levelDigits[1]));
			tensView.setBackgroundDrawable(new BitmapDrawable(this.digitBitmaps[tensDigit]));
			unitsView.setBackgroundDrawable(new BitmapDrawable(this.digitBitmaps[unitsDigit]));
		} else {
			tensView.setBackgroundDrawable(new BitmapDrawable(digitBitmaps[0]));
			unitsView.setBackgroundDrawable(new BitmapDrawable(digitBitmaps[i]));
		}
	}

	Drawable blankTile = null;

	/**
	 * Binds the control views, scales their padding and images, then rebuilds the table of 88 cell
	 * buttons from board. It needs screenScaler, the three control drawable arrays and blankTile
	 * set first, and it reads board as left by shuffleTiles.
	 */
	public final void buildBoard() {
		// Get data from resource xml
		this.seekBar = (ProgressBar) findViewById(R.id.seek);
		this.zoomButton = (Button) findViewById(R.id.fangdajing);
		this.resetButton = (Button) findViewById(R.id.resetgame);
		this.pauseButton = (Button) findViewById(R.id.pause_btn);
		this.zoomPadding = (RelativeLayout) findViewById(R.id.fangdajing_padding);
		this.resetPadding = (RelativeLayout) findViewById(R.id.resetgame_padding);
		this.pausePadding = (RelativeLayout) findViewById(R.id.pausebtn_padding);
		this.levelPadding = (LinearLayout) findViewById(R.id.guanqia_padding);
		this.tensView = (ImageView) findViewById(R.id.shiweishu);
		this.unitsView = (ImageView) findViewById(R.id.geweishu);


		//Use pixels to reset size of components in code
		this.levelPadding.setBackgroundDrawable(this.screenScaler.createScaledDrawable(R.drawable.lv_background));
		this.levelPadding.setPadding((int) this.screenScaler.scaleWidth(8.0F),
				(int) this.screenScaler.scaleHeight(10.0F), 0, 0);

		// CDATA offsets pass through screenScaler before becoming left and top pixel padding;
		// right and bottom stay 0.
		this.zoomPadding.setPadding((int) this.screenScaler.scaleWidth((float) CDATA.zoomButtonLeft),
				(int) this.screenScaler.scaleHeight((float) CDATA.zoomButtonTop), 0, 0);

		this.resetPadding.setPadding((int) this.screenScaler.scaleWidth((float) CDATA.resetButtonLeft),
				(int) this.screenScaler.scaleHeight((float) CDATA.resetButtonTop), 0, 0);

		this.pausePadding.setPadding((int) this.screenScaler.scaleWidth((float) CDATA.pauseButtonLeft),
				(int) this.screenScaler.scaleHeight((float) CDATA.pauseButtonTop), 0, 0);

		this.zoomButton.setBackgroundDrawable(this.zoomDrawables[0]);
		this.resetButton.setBackgroundDrawable(this.resetDrawables[0]);
		this.pauseButton.setBackgroundDrawable(this.pauseDrawables[0]);


		// Each build resets the hint count to 1.
		this.hintsLeft = 1;
		this.tensDigit = 1;

		// build tiles array from splitted bitmap
		this.tileBitmap = this.screenScaler.createScaledBitmap(
				R.drawable.mokuai, 2, 15);
		this.tileDrawables = this.screenScaler.createGridDrawables(this.tileBitmap);

		// draw the game board
		TableLayout gameLayout = (TableLayout) findViewById(R.id.game_panel);
		// Clearing first makes a repeated call replace the rows instead of appending to them.
		gameLayout.removeAllViews();
		int buttonId = 1;

		// The outer loop runs over rows (y, 11 of them) and the inner loop over columns (x, 8), so
		// ids run 1..88 row by row. For example, x = 2, y = 3 gets id 3 * 8 + 2 + 1 = 27.
		for (int j = 0; j < 11; j++) {
			TableRow tableRow = new TableRow(this);
			for (int i = 0; i < 8; i++) {
				final int xPos  = i;
				final int yPos = j;
				final Button tileButton = new Button(this);
				tileButton.setId(buttonId);

				// set background of grid
				if (board[xPos][yPos] == 0) {
					tileButton.setBackgroundDrawable(this.blankTile);
				} else {
					// Uses row 0 of the tile grid, and subtracting 1 maps values 1..15 to columns
					// 0..14.
					tileButton.setBackgroundDrawable(this.tileDrawables[0][board[xPos][yPos] - 1]);
				}
				this.buttons[xPos][yPos] = tileButton;
				// button click listener
				tileButton.setOnClickListener(new CellClickListener(this, xPos, yPos, tileButton));

				zoomButton.setOnTouchListener(new ClearPairTouchListener(this));
				resetButton.setOnTouchListener(new ResetTouchListener(this));
				pauseButton.setOnTouchListener(new PauseTouchListener(this));

				tableRow.addView(tileButton);
				buttonId++;
			}
			gameLayout.addView(tableRow);
		}
	}

	/**
	 * Repaints every cell holding 0 with the blank image; checkWin calls it just before showing
	 * the win dialog.
	 */
	public final void showBlankTiles() {
		int i;
		i = 0;
		while(true) {
			if(i < 8) {
				int j = 0;
				while(true) {
					if(j < 11) {
						if(board[i][j] == 0) {
							buttons[i][j].setBackgroundDrawable(blankTile);
						}
						j++;
					} else {
						break;
					}
				}
				i++;
			} else {
				break;
			}
		}
	}

	public final void checkWin()  {
		int emptyCells = 0;
		// Counts zeros over x 0..6 and y 0..9, a 7 by 10 block of 70 cells that contains every
		// inner cell. The skipped column 7 and row 10 are border cells that shuffleTiles sets to
		// 0.
		for(int i = 0; i < 7; i++) {
			for(int j = 0; j < 10; j++) {
				if(board[i][j] != 0) {
					continue;
				}
				emptyCells++;
			}
		}
		Log.e(emptyCells + "AAAAA", emptyCells + "AAAAA");
		// 70 means every examined cell is empty, which includes all 54 inner cells.
		if(emptyCells == 70) {
			showBlankTiles();
			winDialog.show();
		}
	}

	// game init
	@Override
	public void onCreate(Bundle bundle)  {
		super.onCreate(bundle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		this.setContentView(R.layout.game_activity);

		// game area
		this.drawArea = (RelativeLayout) findViewById(R.id.use_draw);
		handler = new Handler();

		// getting screen density and init screenScaler
		DisplayMetrics metrics = this.getApplicationContext().getResources().getDisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		this.density = metrics.density;
		// screenScaler must exist before any of the bitmap and drawable calls below.
		this.screenScaler = new ScaleHelper(this, this.density);

		// init bitmap for the splited lv bitmap
		this.digitBitmaps = this.screenScaler.splitBitmapHorizontally(
				this.screenScaler.createScaledBitmap(R.drawable.lv_number, 10, 1));

		// init splited bitmap for all buttons
		this.zoomDrawables = this.screenScaler.createSplitDrawables(3,
				R.drawable.fangdajing);
		this.resetDrawables = this.screenScaler.createSplitDrawables(3,
				R.drawable.reset_game);
		this.pauseDrawables = this.screenScaler.createSplitDrawables(3,
				R.drawable.pause_btn);

		// blankTile and the three control drawable arrays must be ready before buildBoard, which
		// uses them.
		this.blankTile = this.screenScaler.createScaledDrawable(
				R.drawable.touming);

		//Generate random board
		this.shuffleTiles();
		//Draw game area
		this.buildBoard();

		 //init dialogs for stopping game
		this.pauseDialog = new PauseDialog(this, this);
		// PauseTouchListener reads pauseDialog only when touched, so creating it after buildBoard
		// is early enough.
		this.menuDialog = new GameDialog(this, this);

		// showLevel needs tensView and unitsView, which buildBoard looks up.
		this.showLevel(this.level);

		// initialize music resources
		bgMusic = MediaPlayer.create(this,  R.raw.game_music);
		selectSound = MediaPlayer.create(this,  R.raw.select);
		winSound = MediaPlayer.create(this,  R.raw.success);
		loseSound = MediaPlayer.create(this,  R.raw.fail);

		LinearLayout	layout = (LinearLayout) findViewById(R.id.linear);
		AdView ad = new AdView(this, AdSize.a, "YOUR_AD_UNIT_ID");
		layout.addView(ad);
		AdRequest adreq = new AdRequest();
		adreq.a();
		ad.loadAd(adreq);

		 // get sound on off status from preferences
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// Defaults to true when no value is stored; onResume runs after onCreate and reads it to
		// decide whether music starts.
		this.soundEnabled = preferences.getBoolean("sound", true);

		// dialog shown when the board is cleared
		this.winDialog = new SuccessDialog(this, this);

		// The countdown task first runs after 10 ms through the handler created above.
		handler.postDelayed(this.startRunnable, 10L);
	}

	// handler for pressing back button
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		// Returns false for every key, including the back key after finish.
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// pause rather than stop so that start() in onResume can continue playback
		if (this.bgMusic.isPlaying()) {
			this.bgMusic.pause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (this.soundEnabled) {
			bgMusic.start();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The countdown stops with the screen and the players free their audio resources.
		handler.removeCallbacks(this.startRunnable);
		// Released players must not be used afterwards, so the release calls come last.
		bgMusic.release();
		selectSound.release();
		winSound.release();
		loseSound.release();
	}
}
