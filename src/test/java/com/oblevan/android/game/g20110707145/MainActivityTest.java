/*
 * Checks MainActivity under Robolectric through its buttons, dialogs, music player and stored
 * setting. It also holds the small helpers that GameActivityTest imports: touch and press send
 * synthetic touches, and storeSound and storedSound write and read the same "sound" preference the
 * activities read. Each test starts from the host set-up in Launcher, which lets the raw sounds
 * play.
 */
package com.oblevan.android.game.g20110707145;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

	@Before
	public void host() {
		Launcher.prepareHost();
	}

	static void touch(View view, int action) {
		// MotionEvent.obtain with downTime and eventTime 0, at point (1, 1) inside the view, and
		// no meta state; dispatchTouchEvent hands it to the view's touch listener.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
	}

	static void press(View view) {
		touch(view, MotionEvent.ACTION_DOWN);
		// Down then up makes a full press: listeners that swap faces see both, and those acting
		// only on release see the second.
		touch(view, MotionEvent.ACTION_UP);
	}

	static void storeSound(boolean on) {
		// commit writes synchronously, so an activity built right after reads the new value.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("sound", on).commit();
	}

	static boolean storedSound() {
		// The default true matches MainActivity's default when nothing is stored.
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean("sound", true);
	}

	private static MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static void assertFace(MainActivity activity, int drawableId, View view) {
		// Faces are compared by pixels, because the expected one is a drawable made here rather
		// than the one on the view.
		assertTrue(((BitmapDrawable) view.getBackground()).getBitmap().sameAs(
				((BitmapDrawable) activity.screenScaler.createScaledDrawable(drawableId)).getBitmap()));
	}

	@Test
	public void startShowsTheMenuWithMusicOnlyWhileTheSettingIsOn() {
		MainActivity activity = start();
		View[] buttons = {activity.startButton, activity.websiteButton, activity.helpButton, activity.aboutButton, activity.settingButton};
		for (View button : buttons) {
			assertTrue(button.isShown());
		}
		assertSame(activity.startButtonDrawables[0], activity.startButton.getBackground());
		// Setup ran onResume with no stored setting, which defaults to on.
		assertTrue(activity.soundPlayer.isPlaying());

		storeSound(false);
		// A new activity reads the stored off value in its own onResume.
		assertFalse(start().soundPlayer.isPlaying());
	}

	@Test
	public void musicPausesWhenTheMenuLeavesTheFrontAndIsReleasedWithIt() {
		org.robolectric.android.controller.ActivityController<MainActivity> controller =
				Robolectric.buildActivity(MainActivity.class).setup();
		controller.pause();
		assertFalse(controller.get().soundPlayer.isPlaying());
		controller.resume();
		// onResume reads the setting again, still on, and starts the player.
		assertTrue(controller.get().soundPlayer.isPlaying());
		controller.pause().stop().destroy();
		// END is the state of a released player.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(controller.get().soundPlayer).getState());
	}

	@Test
	public void startButtonShowsPressedFaceThenOpensTheGame() {
		MainActivity activity = start();
		touch(activity.startButton, MotionEvent.ACTION_DOWN);
		assertSame(activity.startButtonDrawables[1], activity.startButton.getBackground());
		touch(activity.startButton, MotionEvent.ACTION_UP);
		assertSame(activity.startButtonDrawables[0], activity.startButton.getBackground());
		// getNextStartedActivity returns the intent the activity passed to startActivity.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(game_activity.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void helpOpensAndClosesByItsButtonAndByBack() {
		MainActivity activity = start();
		press(activity.helpButton);
		assertTrue(activity.helpDialog.isShowing());
		// A lone release is enough, because CancelTouchListener acts only on ACTION_UP.
		touch(activity.helpDialog.findViewById(R.id.help_backtomenu), MotionEvent.ACTION_UP);
		assertFalse(activity.helpDialog.isShowing());

		press(activity.helpButton);
		assertTrue(activity.helpDialog.isShowing());
		activity.helpDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(activity.helpDialog.isShowing());
	}

	@Test
	public void aboutOpensAndClosesByItsCancelButton() {
		MainActivity activity = start();
		press(activity.aboutButton);
		assertTrue(activity.aboutDialog.isShowing());
		press(activity.aboutDialog.findViewById(R.id.cancel_btn));
		assertFalse(activity.aboutDialog.isShowing());
	}

	@Test
	public void soundSettingSwitchesMusicImagesAndStoredSettingForTheGame() {
		MainActivity activity = start();
		// as on a device, a player refuses start() once it is stopped
		shadowOf(activity.soundPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		press(activity.settingButton);
		assertTrue(activity.settingDialog.isShowing());
		View soundOn = activity.settingDialog.findViewById(R.id.issound);
		View soundOff = activity.settingDialog.findViewById(R.id.isclose);
		assertFace(activity, R.drawable.sound_yes, soundOn);

		press(soundOff);
		assertFalse(activity.soundPlayer.isPlaying());
		assertFace(activity, R.drawable.sound_no, soundOn);
		assertFace(activity, R.drawable.close_yes, soundOff);
		assertFalse(storedSound());
		// A game screen built now reads the stored false during setup.
		assertFalse(Robolectric.buildActivity(game_activity.class).setup().get().soundEnabled);

		press(soundOn);
		// Under the emulated state checks, a bare start() on the stopped player would not play, so
		// this passing shows the player is made startable again.
		assertTrue(activity.soundPlayer.isPlaying());
		assertFace(activity, R.drawable.sound_yes, soundOn);
		assertFace(activity, R.drawable.close_no, soundOff);
		assertTrue(storedSound());
		assertTrue(Robolectric.buildActivity(game_activity.class).setup().get().soundEnabled);
	}

	@Test
	public void websiteButtonOpensTheSite() {
		MainActivity activity = start();
		press(activity.websiteButton);
		Intent started = shadowOf(activity).getNextStartedActivity();
		// The button opens the site with a VIEW intent on its address.
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("http://mobile.gameportal.example", started.getDataString());
	}
}
