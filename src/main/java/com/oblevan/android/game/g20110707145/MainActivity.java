/*
 * Sets up the portrait, full-screen menu. The display density feeds a ScaleHelper, which cuts each
 * button's image into a normal and a pressed face, and each button gets a touch listener that is
 * given this activity. The three dialogs and the music player are made once in onCreate. onResume
 * re-reads the stored setting and starts the music, onPause pauses it and onDestroy releases it,
 * so the player follows the time the activity is in front.
 */
package com.oblevan.android.game.g20110707145;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import app.ui.scale.ScaleHelper;

/**
 * Main menu: starts the game, opens the website and the help, about and sound setting dialogs,
 * and plays the menu music while it is in front and the stored "sound" setting is on.
 */
public class MainActivity extends Activity {
	ScaleHelper screenScaler = null;
	Button startButton;
	Drawable[] startButtonDrawables;
	Button websiteButton;
	Drawable[] websiteButtonDrawables;
	Button helpButton;
	Drawable[] helpDrawables;
	AlertDialog helpDialog;
	Button aboutButton;
	Drawable[] aboutDrawables;
	AlertDialog aboutDialog;
	Button settingButton;
	Drawable[] settingDrawables;
	AlertDialog settingDialog;
	/**
	 * Refreshed from the stored setting on each onResume, so it reflects a change saved while the
	 * menu was away.
	 */
	boolean soundEnabled;
	MediaPlayer soundPlayer;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		this.setContentView(R.layout.main);

		DisplayMetrics metrics = this.getApplicationContext().getResources().getDisplayMetrics();
		// Fills the resources' metrics object with the current display's values before its density
		// is handed to the scaler.
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		this.screenScaler = new ScaleHelper(this, metrics.density);

		// index 0 is the normal face and index 1 the pressed one
		this.startButton = (Button) findViewById(R.id.start_btn);
		this.startButtonDrawables = this.screenScaler.createSplitDrawables(2, R.drawable.start_btn);
		this.startButton.setBackgroundDrawable(this.startButtonDrawables[0]);
		this.startButton.setOnTouchListener(new StartGameTouchListener(this));

		this.websiteButton = (Button) findViewById(R.id.website_btn);
		this.websiteButtonDrawables = this.screenScaler.createSplitDrawables(2, R.drawable.website_btn);
		this.websiteButton.setBackgroundDrawable(this.websiteButtonDrawables[0]);
		this.websiteButton.setOnTouchListener(new WebsiteTouchListener(this));

		this.helpButton = (Button) findViewById(R.id.help_btn);
		this.helpDrawables = this.screenScaler.createSplitDrawables(2, R.drawable.help_btn);
		this.helpButton.setBackgroundDrawable(this.helpDrawables[0]);
		this.helpButton.setOnTouchListener(new DialogButtonTouchListener(this));

		this.aboutButton = (Button) findViewById(R.id.about_btn);
		this.aboutDrawables = this.screenScaler.createSplitDrawables(2, R.drawable.about_btn);
		this.aboutButton.setBackgroundDrawable(this.aboutDrawables[0]);
		this.aboutButton.setOnTouchListener(new SecondDialogButtonTouchListener(this));

		this.settingButton = (Button) findViewById(R.id.setting_btn);
		this.settingDrawables = this.screenScaler.createSplitDrawables(2, R.drawable.setting_btn);
		this.settingButton.setBackgroundDrawable(this.settingDrawables[0]);
		this.settingButton.setOnTouchListener(new MenuTouchListener(this));

		// Built once per activity and kept in fields; these are the same instances the tests find
		// showing after a button press.
		this.helpDialog = new HelpDialog(this, this);
		this.aboutDialog = new AboutDialog(this, this);
		this.settingDialog = new SettingDialog(this, this);

		// MediaPlayer.create returns a player that is already prepared, so onResume can call
		// start() on it directly.
		this.soundPlayer = MediaPlayer.create(this, R.raw.menu_music);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Defaults to sound on when no setting is stored, as on the game screen.
		this.soundEnabled = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("sound", true);
		// With the setting off, the player is left idle, and onPause then finds it not playing.
		if (this.soundEnabled) {
			this.soundPlayer.start();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// pause rather than stop so that start() in onResume can continue playback
		if (this.soundPlayer.isPlaying()) {
			this.soundPlayer.pause();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A released player cannot be started again; onDestroy comes after the last onPause, so no
		// later onResume reaches it.
		this.soundPlayer.release();
	}
}
