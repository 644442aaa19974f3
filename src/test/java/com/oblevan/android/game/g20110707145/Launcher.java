package com.oblevan.android.game.g20110707145;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Starts the app the way Android's launcher does, with Robolectric as its host: MainActivity is
 * created, started, resumed and made visible, and a picture of the screen is left in
 * target/screens/main.png. Not a test: run it with `mvn test -Dtest=Launcher`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

	/** Host set-up shared with the tests: lets Robolectric's media player play the raw sounds. */
	static void prepareHost() {
		// Every raw sound is reported as 1000 ms long and prepares with no delay; without media
		// info Robolectric's player cannot load the sources.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	/** Draws the activity's window at 480x800 into target/screens/NAME.png. */
	static void screenshot(Activity activity, String name) throws IOException {
		View decor = activity.getWindow().getDecorView();
		// No window manager lays the view out in a test, so it is measured and laid out at exactly
		// 480x800, the base layout size.
		decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File file = new File("target/screens/" + name + ".png");
		// Creates target/screens if missing; if that fails, the FileOutputStream below throws.
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality value 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen: " + file.getAbsolutePath());
	}

	@Test
	public void start() throws IOException {
		prepareHost();
		// setup() takes MainActivity through create, start, resume and visible, as a launcher
		// start would.
		screenshot(Robolectric.buildActivity(MainActivity.class).setup().get(), "main");
	}
}
