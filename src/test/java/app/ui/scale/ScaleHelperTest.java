/*
 * Checks ScaleHelper's screen scaling under Robolectric by building one for a given set of device
 * qualifiers, then measuring base sizes and split button strips against the screen it sees.
 */
package app.ui.scale;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.oblevan.android.game.g20110707145.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScaleHelperTest {

	private static ScaleHelper on(String qualifiers) {
		RuntimeEnvironment.setQualifiers(qualifiers);
		// The density argument stays 1.0 to match the mdpi qualifier each test passes, so only the
		// screen size changes the factor.
		return new ScaleHelper(RuntimeEnvironment.getApplication(), 1.0F);
	}

	@Test
	public void tableSizesFillTheScreenFromTheBaseLayout() {
		ScaleHelper portrait = on("w1600dp-h2560dp-port-mdpi");
		assertEquals(1600F, portrait.scaleWidth(480F), 1F);
		assertEquals(2560F, portrait.scaleHeight(800F), 1F);

		ScaleHelper landscape = on("w2560dp-h1600dp-land-mdpi");
		// In landscape the base layout is 800 wide and 480 high, so the same screen is filled with
		// the sides swapped.
		assertEquals(2560F, landscape.scaleWidth(800F), 1F);
		assertEquals(1600F, landscape.scaleHeight(480F), 1F);
	}

	@Test
	public void splitStripsAreScaledByTheFactorForTheDensity() {
		// start_btn is 266x40: two strips of 133x40, at 1.5 for density 1 on the 480x800 base
		Drawable[] strips = on("w480dp-h800dp-port-mdpi").createSplitDrawables(2, R.drawable.start_btn);
		Bitmap strip = ((BitmapDrawable) strips[1]).getBitmap();
		// 133 × 1.5 is 199.5, which comes out as 200 pixels.
		assertEquals(200, strip.getWidth());
		assertEquals(60, strip.getHeight());
	}
}
