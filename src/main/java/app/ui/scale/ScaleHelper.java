/*
 * Converts sizes and images laid out for a 480x800 portrait or 800x480 landscape screen into sizes
 * for the current screen. The constructor reads the screen's pixel size and orientation once and
 * fixes two factors, scaleX and scaleY. Every public method then works from those factors, so
 * construction must come first, and the factors do not follow a later change of orientation.
 * Bitmap methods decode a resource or take a given bitmap, cut it into equal strips or a 2-by-15
 * grid where asked, and resample it through the shared drawMatrix, which each call resets before
 * use. Results are also kept in instance fields, so each call replaces whatever the previous call
 * stored there.
 */
package app.ui.scale;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import java.io.BufferedInputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;

public final class ScaleHelper{

	/**
	 * Screen size in physical pixels, read once in the constructor; besides choosing the factors,
	 * createGridDrawables compares these exact values again to pick its own grid scale.
	 */
	private int screenWidth = 0;
	private int screenHeight = 0;
	/**
	 * Written only when the screen size is not in the table, and then holding the same ratios that
	 * scaleX and scaleY receive.
	 */
	private float fallbackScaleX = 0;
	private float fallbackScaleY = 0;
	/**
	 * Ratio of the current width to the 480-pixel portrait or 800-pixel landscape base; it is set
	 * only in the constructor and read by every scaling method.
	 */
	private float scaleX = 0;
	private float scaleY = 0;
	private float scaledValue = 0;
	private Bitmap cachedBitmap = null;
	/**
	 * Latest bitmap produced by createScaledBitmap, or the latest strip cut in
	 * createSplitDrawables; each such call overwrites it.
	 */
	private Bitmap scaledBitmap = null;
	private Bitmap[] splitBitmaps = null;
	private Bitmap[][] gridBitmaps = null;
	/**
	 * The returned arrays are the objects held in these fields; a later call assigns a new array,
	 * so arrays already handed out are not changed by it.
	 */
	private Drawable[] splitDrawables = null;
	private Drawable[][] gridDrawables = null;
	private float[] floatValues = null;
	private int[] intValues = null;
	private int[][] intGrid = null;
	private float[][] floatGrid = null;
	/**
	 * Last drawable built by either createScaledDrawable overload.
	 */
	private Drawable drawable = null;
	private Context context = null;
	private Resources resources = null;
	/**
	 * Carries the same two factors as scaleX and scaleY, set together with them in each
	 * constructor branch.
	 */
	private Matrix scaleMatrix = null;
	/**
	 * Working matrix shared by every bitmap method; each method sets it completely with setScale
	 * before its createBitmap calls, so no method depends on a value left by another.
	 */
	private Matrix drawMatrix = null;
	private BufferedInputStream inputStream = null;
	private ViewGroup.LayoutParams layoutParams = null;
	private DecimalFormat decimalFormat = null;
	/**
	 * Divisor in createScaledBitmap and the private createScaledDrawable; a value of zero would
	 * make those scale factors infinite.
	 */
	private float density = 0;
	/**
	 * Holds the last value returned by roundToInt.
	 */
	private int intResult = 0;
	
	
	/**
	 * The density is kept as passed in, not read from the display metrics, and the context must
	 * supply resources because they are read at once.
	 */
	public ScaleHelper(Context context, float density){
		this.context = context;
		this.resources = this.context.getResources();
		this.density = density;
		// Pixel size comes from the application context's display metrics, while orientation is
		// taken from the given context's configuration; both are read only here.
		DisplayMetrics displayMetrics = this.context.getApplicationContext().getResources().getDisplayMetrics();
		this.screenWidth = displayMetrics.widthPixels;
		this.screenHeight = displayMetrics.heightPixels;
		this.decimalFormat = new DecimalFormat("0.0000");
		this.scaleMatrix = new Matrix();
		this.drawMatrix = new Matrix();
		
		// Scale factors per known resolution, relative to a 480x800 portrait / 800x480 landscape layout
		if (this.resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
			// Portrait sizes are matched as exact width and height pairs, and each listed factor
			// is width/480 and height/800 rounded to four decimals; for example, 720x1280 gives
			// 1.5 and 1.6. A size missing from this list falls through to the formula at the end.
			if (screenWidth == 320 && screenHeight == 480){
                this.scaleMatrix.setScale(0.6667F, 0.6F);
                this.scaleX = 0.6667F;
                this.scaleY = 0.6F;
            }else if (screenHeight == 320 && screenWidth == 240){
                this.scaleMatrix.setScale(0.5F, 0.4F);
                this.scaleY = 0.4F;
                this.scaleX = 0.5F;
            }else if (screenHeight == 400 && screenWidth == 240){
                this.scaleMatrix.setScale(0.5F, 0.5F);
                this.scaleY = 0.5F;
                this.scaleX = 0.5F;
            }else if (screenHeight == 432 && screenWidth == 240){
                this.scaleMatrix.setScale(0.5F, 0.54F);
                this.scaleY = 0.54F;
                this.scaleX = 0.5F;
            }else if (screenHeight == 640 && screenWidth == 480){
                this.scaleMatrix.setScale(1.0F, 0.8F);
                this.scaleY = 0.8F;
                this.scaleX = 1.0F;
            }else if (screenHeight == 800 && screenWidth == 480){
                this.scaleMatrix.setScale(1.0F, 1.0F);
                this.scaleY = 1.0F;
                this.scaleX = 1.0F;
            }else if (screenHeight == 768 && screenWidth == 480){
                this.scaleMatrix.setScale(1.0F, 0.96F);
                this.scaleY = 0.96F;
                this.scaleX = 1.0F;
            }else if (screenHeight == 854 && screenWidth == 480){
                // Only the height differs from the base here: 854/800 = 1.0675 while the width
                // stays at 1.0.
                this.scaleMatrix.setScale(1.0F, 1.0675F);
                this.scaleY = 1.0675F;
                this.scaleX = 1.0F;
            }else if (screenHeight == 960 && screenWidth == 640){
                this.scaleMatrix.setScale(1.3333F, 1.2F);
                this.scaleY = 1.2F;
                this.scaleX = 1.3333F;
            }else if (screenHeight == 576 && screenWidth == 520){
                // Sizes smaller than the base in one axis get factors below 1, as with 520/480 =
                // 1.0833 and 576/800 = 0.72.
                this.scaleMatrix.setScale(1.0833F, 0.72F);
                this.scaleY = 0.72F;
                this.scaleX = 1.0833F;
            }else if (screenHeight == 486 && screenWidth == 440){
                this.scaleMatrix.setScale(0.9167F, 0.6075F);
                this.scaleY = 0.6075F;
                this.scaleX = 0.9167F;
            }else if (screenHeight == 800 && screenWidth == 600){
                this.scaleMatrix.setScale(1.25F, 1.0F);
                this.scaleY = 1.0F;
                this.scaleX = 1.25F;
            }else if (screenHeight == 1024 && screenWidth == 576){
                this.scaleMatrix.setScale(1.2F, 1.28F);
                this.scaleY = 1.28F;
                this.scaleX = 1.2F;
            }else if (screenHeight == 1024 && screenWidth == 600){
                this.scaleMatrix.setScale(1.25F, 1.28F);
                this.scaleY = 1.28F;
                this.scaleX = 1.25F;
            }else if (screenHeight == 1024 && screenWidth == 768){
                this.scaleMatrix.setScale(1.6F, 1.28F);
                this.scaleY = 1.28F;
                this.scaleX = 1.6F;
            }else if (screenHeight == 1152 && screenWidth == 864){
                this.scaleMatrix.setScale(1.8F, 1.44F);
                this.scaleY = 1.44F;
                this.scaleX = 1.8F;
            }else if (screenHeight == 1280 && screenWidth == 720){
                this.scaleMatrix.setScale(1.5F, 1.6F);
                this.scaleY = 1.6F;
                this.scaleX = 1.5F;
            }else if (screenHeight == 1280 && screenWidth == 768){
                this.scaleMatrix.setScale(1.6F, 1.6F);
                this.scaleY = 1.6F;
                this.scaleX = 1.6F;
            }else if (screenHeight == 1280 && screenWidth == 800){
                this.scaleMatrix.setScale(1.6667F, 1.6F);
                this.scaleY = 1.6F;
                this.scaleX = 1.6667F;
            }else if (screenHeight == 1280 && screenWidth == 854){
                this.scaleMatrix.setScale(1.7792F, 1.6F);
                this.scaleY = 1.6F;
                this.scaleX = 1.7792F;
            }else if (screenHeight == 1280 && screenWidth == 1024){
                this.scaleMatrix.setScale(2.1333F, 1.6F);
                this.scaleY = 1.6F;
                this.scaleX = 2.1333F;
            }else if (screenHeight == 1366 && screenWidth == 768){
                this.scaleMatrix.setScale(1.6F, 1.7075F);
                this.scaleY = 1.7075F;
                this.scaleX = 1.6F;
            }else if (screenHeight == 1280 && screenWidth == 960){
                this.scaleMatrix.setScale(2.0F, 1.6F);
                this.scaleY = 1.6F;
                this.scaleX = 2.0F;
            }else if (screenHeight == 1400 && screenWidth == 1050){
                this.scaleMatrix.setScale(2.1875F, 1.75F);
                this.scaleY = 1.75F;
                this.scaleX = 2.1875F;
            }else if (screenHeight == 1440 && screenWidth == 900){
                this.scaleMatrix.setScale(1.875F, 1.8F);
                this.scaleY = 1.8F;
                this.scaleX = 1.875F;
            }else if (screenHeight == 1600 && screenWidth == 900){
                this.scaleMatrix.setScale(1.875F, 2.0F);
                this.scaleY = 2.0F;
                this.scaleX = 1.875F;
            }else if (screenHeight == 1600 && screenWidth == 1024){
                this.scaleMatrix.setScale(2.1333F, 2.0F);
                this.scaleY = 2.0F;
                this.scaleX = 2.1333F;
            }else if (screenHeight == 1680 && screenWidth == 1050){
                this.scaleMatrix.setScale(2.1875F, 2.1F);
                this.scaleY = 2.1F;
                this.scaleX = 2.1875F;
            }else if (screenHeight == 1600 && screenWidth == 1200){
                this.scaleMatrix.setScale(2.5F, 2.0F);
                this.scaleY = 2.0F;
                this.scaleX = 2.5F;
            }else if (screenHeight == 1920 && screenWidth == 1080){
                this.scaleMatrix.setScale(2.25F, 2.4F);
                this.scaleY = 2.4F;
                this.scaleX = 2.25F;
            }else if (screenHeight == 2048 && screenWidth == 1152){
                this.scaleMatrix.setScale(2.4F, 2.56F);
                this.scaleY = 2.56F;
                this.scaleX = 2.4F;
            }else if (screenHeight == 1920 && screenWidth == 1400){
                this.scaleMatrix.setScale(2.9167F, 2.4F);
                this.scaleY = 2.4F;
                this.scaleX = 2.9167F;
            }else if (screenHeight == 2048 && screenWidth == 1536){
                this.scaleMatrix.setScale(3.2F, 2.56F);
                this.scaleY = 2.56F;
                this.scaleX = 3.2F;
            }else if (screenHeight == 2560 && screenWidth == 1440){
                this.scaleMatrix.setScale(3.0F, 3.2F);
                this.scaleY = 3.2F;
                this.scaleX = 3.0F;
            }else if (screenHeight == 2560 && screenWidth == 1600){
                this.scaleMatrix.setScale(3.3333F, 3.2F);
                this.scaleY = 3.2F;
                this.scaleX = 3.3333F;
            }else if (screenHeight == 2560 && screenWidth == 2048){
                this.scaleMatrix.setScale(4.2667F, 3.2F);
                this.scaleY = 3.2F;
                this.scaleX = 4.2667F;
            }else if (screenHeight == 2800 && screenWidth == 2100){
                this.scaleMatrix.setScale(4.375F, 3.5F);
                this.scaleY = 3.5F;
                this.scaleX = 4.375F;
            }else if (screenHeight == 3200 && screenWidth == 2048){
                this.scaleMatrix.setScale(4.2667F, 4.0F);
                this.scaleY = 4.0F;
                this.scaleX = 4.2667F;
            }else if (screenHeight == 3200 && screenWidth == 2400){
                this.scaleMatrix.setScale(5.0F, 4.0F);
                this.scaleY = 4.0F;
                this.scaleX = 5.0F;
            }else if (screenHeight == 3840 && screenWidth == 2160){
                this.scaleMatrix.setScale(4.5F, 4.8F);
                this.scaleY = 4.8F;
                this.scaleX = 4.5F;
            }else if (screenHeight == 3840 && screenWidth == 2400){
                this.scaleMatrix.setScale(5.0F, 4.8F);
                this.scaleY = 4.8F;
                this.scaleX = 5.0F;
            }else if (screenHeight == 4096 && screenWidth == 2304){
                this.scaleMatrix.setScale(4.8F, 5.12F);
                this.scaleY = 5.12F;
                this.scaleX = 4.8F;
            }else if (screenHeight == 4096 && screenWidth == 3072){
                this.scaleMatrix.setScale(6.4F, 5.12F);
                this.scaleY = 5.12F;
                this.scaleX = 6.4F;
            }else if (screenHeight == 5120 && screenWidth == 3200){
                this.scaleMatrix.setScale(6.6667F, 6.4F);
                this.scaleY = 6.4F;
                this.scaleX = 6.6667F;
            }else if (screenHeight == 5120 && screenWidth == 4096){
                this.scaleMatrix.setScale(8.5333F, 6.4F);
                this.scaleY = 6.4F;
                this.scaleX = 8.5333F;
            }else if (screenHeight == 6400 && screenWidth == 4096){
                this.scaleMatrix.setScale(8.5333F, 8.0F);
                this.scaleY = 8.0F;
                this.scaleX = 8.5333F;
            }else if (screenHeight == 6400 && screenWidth == 4800){
                this.scaleMatrix.setScale(10.0F, 8.0F);
                this.scaleY = 8.0F;
                this.scaleX = 10.0F;
            }else if (screenHeight == 7680 && screenWidth == 4320){
                this.scaleMatrix.setScale(9.0F, 9.6F);
                this.scaleY = 9.6F;
                this.scaleX = 9.0F;
            }else if (screenHeight == 7680 && screenWidth == 4800){
                this.scaleMatrix.setScale(10.0F, 9.6F);
                this.scaleY = 9.6F;
                this.scaleX = 10.0F;
            }else{
		// Unlisted portrait sizes get the unrounded ratios; for example, 1080x2340 gives 2.25 and
		// 2.925.
		this.fallbackScaleX = (float) this.screenWidth / 480.0F  ;
		this.fallbackScaleY = (float) this.screenHeight / 800.0F  ;
                this.scaleMatrix.setScale(this.fallbackScaleX, this.fallbackScaleY);
                this.scaleX = (float) this.screenWidth / 480.0F  ;
                this.scaleY = (float) this.screenHeight / 800.0F  ;
            }
        }else{
                // Any orientation other than portrait lands in this table, and pairs are read
                // against the 800x480 base, so 1280x720 gives 1.6 and 1.5, the mirror of portrait
                // 720x1280.
                if(screenWidth == 480 && screenHeight == 320){
                        this.scaleMatrix.setScale(0.6F, 0.6667F);
                        this.scaleX = 0.6F;
                        this.scaleY = 0.6667F;
                }else if(screenWidth == 320 && screenHeight == 240){
                        this.scaleMatrix.setScale(0.4F, 0.5F);
                        this.scaleX = 0.4F;
                        this.scaleY = 0.5F;
                }else if(screenWidth == 400 && screenHeight == 240){
                        this.scaleMatrix.setScale(0.5F, 0.5F);
                        this.scaleX = 0.5F;
                        this.scaleY = 0.5F;
                }else if(screenWidth == 432 && screenHeight == 240){
                        this.scaleMatrix.setScale(0.54F, 0.5F);
                        this.scaleX = 0.54F;
                        this.scaleY = 0.5F;
                }else if(screenWidth == 640 && screenHeight == 480){
                        this.scaleMatrix.setScale(0.8F, 1.0F);
                        this.scaleX = 0.8F;
                        this.scaleY = 1.0F;
                }else if(screenWidth == 800 && screenHeight == 480){
                        this.scaleMatrix.setScale(1.0F, 1.0F);
                        this.scaleX = 1.0F;
                        this.scaleY = 1.0F;
                }else if(screenWidth == 768 && screenHeight == 480){
                        this.scaleMatrix.setScale(0.96F, 1.0F);
                        this.scaleX = 0.96F;
                        this.scaleY = 1.0F;
                }else if(screenWidth == 854 && screenHeight == 480){
                        this.scaleMatrix.setScale(1.0675F, 1.0F);
                        this.scaleX = 1.0675F;
                        this.scaleY = 1.0F;
                }else if(screenWidth == 960 && screenHeight == 640){
                        this.scaleMatrix.setScale(1.2F, 1.3333F);
                        this.scaleX = 1.2F;
                        this.scaleY = 1.3333F;
                }else if(screenWidth == 576 && screenHeight == 520){
                        this.scaleMatrix.setScale(0.72F, 1.0833F);
                        this.scaleX = 0.72F;
                        this.scaleY = 1.0833F;
                }else if(screenWidth == 486 && screenHeight == 440){
                        this.scaleMatrix.setScale(0.6075F, 0.9167F);
                        this.scaleX = 0.6075F;
                        this.scaleY = 0.9167F;
                }else if(screenWidth == 800 && screenHeight == 600){
                        this.scaleMatrix.setScale(1.0F, 1.25F);
                        this.scaleX = 1.0F;
                        this.scaleY = 1.25F;
                }else if(screenWidth == 1024 && screenHeight == 576){
                        this.scaleMatrix.setScale(1.28F, 1.2F);
                        this.scaleX = 1.28F;
                        this.scaleY = 1.2F;
                }else if(screenWidth == 1024 && screenHeight == 600){
                        this.scaleMatrix.setScale(1.28F, 1.25F);
                        this.scaleX = 1.28F;
                        this.scaleY = 1.25F;
                }else if(screenWidth == 1024 && screenHeight == 768){
                        this.scaleMatrix.setScale(1.28F, 1.6F);
                        this.scaleX = 1.28F;
                        this.scaleY = 1.6F;
                }else if(screenWidth == 1152 && screenHeight == 864){
                        this.scaleMatrix.setScale(1.44F, 1.8F);
                        this.scaleX = 1.44F;
                        this.scaleY = 1.8F;
                }else if(screenWidth == 1280 && screenHeight == 720){
                        this.scaleMatrix.setScale(1.6F, 1.5F);
                        this.scaleX = 1.6F;
                        this.scaleY = 1.5F;
                }else if(screenWidth == 1280 && screenHeight == 768){
                        this.scaleMatrix.setScale(1.6F, 1.6F);
                        this.scaleX = 1.6F;
                        this.scaleY = 1.6F;
                }else if(screenWidth == 1280 && screenHeight == 800){
                        this.scaleMatrix.setScale(1.6F, 1.6667F);
                        this.scaleX = 1.6F;
                        this.scaleY = 1.6667F;
                }else if(screenWidth == 1280 && screenHeight == 854){
                        this.scaleMatrix.setScale(1.6F, 1.7792F);
                        this.scaleX = 1.6F;
                        this.scaleY = 1.7792F;
                }else if(screenWidth == 1280 && screenHeight == 1024){
                        this.scaleMatrix.setScale(1.6F, 2.1333F);
                        this.scaleX = 1.6F;
                        this.scaleY = 2.1333F;
                }else if(screenWidth == 1366 && screenHeight == 768){
                        this.scaleMatrix.setScale(1.7075F, 1.6F);
                        this.scaleX = 1.7075F;
                        this.scaleY = 1.6F;
                }else if(screenWidth == 1280 && screenHeight == 960){
                        this.scaleMatrix.setScale(1.6F, 2.0F);
                        this.scaleX = 1.6F;
                        this.scaleY = 2.0F;
                }else if(screenWidth == 1400 && screenHeight == 1050){
                        this.scaleMatrix.setScale(1.75F, 2.1875F);
                        this.scaleX = 1.75F;
                        this.scaleY = 2.1875F;
                }else if(screenWidth == 1440 && screenHeight == 900){
                        this.scaleMatrix.setScale(1.8F, 1.875F);
                        this.scaleX = 1.8F;
                        this.scaleY = 1.875F;
                }else if(screenWidth == 1600 && screenHeight == 900){
                        this.scaleMatrix.setScale(2.0F, 1.875F);
                        this.scaleX = 2.0F;
                        this.scaleY = 1.875F;
                }else if(screenWidth == 1600 && screenHeight == 1024){
                        this.scaleMatrix.setScale(2.0F, 2.1333F);
                        this.scaleX = 2.0F;
                        this.scaleY = 2.1333F;
                }else if(screenWidth == 1680 && screenHeight == 1050){
                        this.scaleMatrix.setScale(2.1F, 2.1875F);
                        this.scaleX = 2.1F;
                        this.scaleY = 2.1875F;
                }else if(screenWidth == 1600 && screenHeight == 1200){
                        this.scaleMatrix.setScale(2.0F, 2.5F);
                        this.scaleX = 2.0F;
                        this.scaleY = 2.5F;
                }else if(screenWidth == 1920 && screenHeight == 1080){
                        this.scaleMatrix.setScale(2.4F, 2.25F);
                        this.scaleX = 2.4F;
                        this.scaleY = 2.25F;
                }else if(screenWidth == 2048 && screenHeight == 1152){
                        this.scaleMatrix.setScale(2.56F, 2.4F);
                        this.scaleX = 2.56F;
                        this.scaleY = 2.4F;
                }else if(screenWidth == 1920 && screenHeight == 1400){
                        this.scaleMatrix.setScale(2.4F, 2.9167F);
                        this.scaleX = 2.4F;
                        this.scaleY = 2.9167F;
                }else if(screenWidth == 2048 && screenHeight == 1536){
                        this.scaleMatrix.setScale(2.56F, 3.2F);
                        this.scaleX = 2.56F;
                        this.scaleY = 3.2F;
                }else if(screenWidth == 2560 && screenHeight == 1440){
                        this.scaleMatrix.setScale(3.2F, 3.0F);
                        this.scaleX = 3.2F;
                        this.scaleY = 3.0F;
                }else if(screenWidth == 2560 && screenHeight == 1600){
                        this.scaleMatrix.setScale(3.2F, 3.3333F);
                        this.scaleX = 3.2F;
                        this.scaleY = 3.3333F;
                }else if(screenWidth == 2560 && screenHeight == 2048){
                        this.scaleMatrix.setScale(3.2F, 4.2667F);
                        this.scaleX = 3.2F;
                        this.scaleY = 4.2667F;
                }else if(screenWidth == 2800 && screenHeight == 2100){
                        this.scaleMatrix.setScale(3.5F, 4.375F);
                        this.scaleX = 3.5F;
                        this.scaleY = 4.375F;
                }else if(screenWidth == 3200 && screenHeight == 2048){
                        this.scaleMatrix.setScale(4.0F, 4.2667F);
                        this.scaleX = 4.0F;
                        this.scaleY = 4.2667F;
                }else if(screenWidth == 3200 && screenHeight == 2400){
                        this.scaleMatrix.setScale(4.0F, 5.0F);
                        this.scaleX = 4.0F;
                        this.scaleY = 5.0F;
                }else if(screenWidth == 3840 && screenHeight == 2160){
                        this.scaleMatrix.setScale(4.8F, 4.5F);
                        this.scaleX = 4.8F;
                        this.scaleY = 4.5F;
                }else if(screenWidth == 3840 && screenHeight == 2400){
                        this.scaleMatrix.setScale(4.8F, 5.0F);
                        this.scaleX = 4.8F;
                        this.scaleY = 5.0F;
                }else if(screenWidth == 4096 && screenHeight == 2304){
                        this.scaleMatrix.setScale(5.12F, 4.8F);
                        this.scaleX = 5.12F;
                        this.scaleY = 4.8F;
                }else if(screenWidth == 4096 && screenHeight == 3072){
                        this.scaleMatrix.setScale(5.12F, 6.4F);
                        this.scaleX = 5.12F;
                        this.scaleY = 6.4F;
                }else if(screenWidth == 5120 && screenHeight == 3200){
                        this.scaleMatrix.setScale(6.4F, 6.6667F);
                        this.scaleX = 6.4F;
                        this.scaleY = 6.6667F;
                }else if(screenWidth == 5120 && screenHeight == 4096){
                        this.scaleMatrix.setScale(6.4F, 8.5333F);
                        this.scaleX = 6.4F;
                        this.scaleY = 8.5333F;
                }else if(screenWidth == 6400 && screenHeight == 4096){
                        this.scaleMatrix.setScale(8.0F, 8.5333F);
                        this.scaleX = 8.0F;
                        this.scaleY = 8.5333F;
                }else if(screenWidth == 6400 && screenHeight == 4800){
                        this.scaleMatrix.setScale(8.0F, 10.0F);
                        this.scaleX = 8.0F;
                        this.scaleY = 10.0F;
                }else if(screenWidth == 7680 && screenHeight == 4320){
                        this.scaleMatrix.setScale(9.6F, 9.0F);
                        this.scaleX = 9.6F;
                        this.scaleY = 9.0F;
                }else if(screenWidth == 7680 && screenHeight == 4800){
                        this.scaleMatrix.setScale(9.6F, 10.0F);
                        this.scaleX = 9.6F;
                        this.scaleY = 10.0F;
                }else{
                        // Sizes not in the table scale linearly against the 800x480 base. For
                        // example, 1920x1200 gives 2.4 and 2.5, in the matrix as in scaleX and scaleY.
                        this.fallbackScaleX = (float) this.screenWidth / 800.0F;
                        this.fallbackScaleY = (float) this.screenHeight / 480.0F;
                        this.scaleMatrix.setScale(this.fallbackScaleX, this.fallbackScaleY);
                        this.scaleX = (float) this.screenWidth / 800.0F;
                        this.scaleY = (float) this.screenHeight / 480.0F;
                }
        }
    }
	
	// Rounds half up to the nearest integer
	private int roundToInt(float value){
		// The float is widened to double and its exact binary value is rounded, so 2.5 becomes 3,
		// 2.4999 becomes 2, and -2.5 becomes -3 because HALF_UP rounds ties away from zero. With
		// scale 0, toString yields plain integer digits for parseInt. A NaN or infinite input
		// throws NumberFormatException in the BigDecimal constructor, and a result outside the int
		// range throws it in parseInt.
		this.intResult = Integer.parseInt(new BigDecimal(value).setScale(0, BigDecimal.ROUND_HALF_UP).toString());
		System.gc();
		return this.intResult;
	}
	
	/**
	 * Resamples in two steps: first by the screen factors divided by density, then to the nearest
	 * whole multiple of the target cell size on each side. The result is also stored in
	 * scaledBitmap. BitmapFactory.decodeResource returns null when the resource cannot be decoded,
	 * and the getWidth call that follows then throws NullPointerException.
	 */
	public final Bitmap createScaledBitmap(int resourceId, int targetWidth, int targetHeight){
		Bitmap sourceBitmap = BitmapFactory.decodeResource(this.resources, resourceId);
		// For example, scaleX 1.5 with density 1.5 gives 1.0, leaving the decoded width unchanged,
		// while scaleX 3.0 with the same density doubles it.
		this.drawMatrix.setScale(this.scaleX / this.density, this.scaleY / this.density);
		this.scaledBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), this.drawMatrix, true);
		float width = (float) this.scaledBitmap.getWidth();
		float height = (float) this.scaledBitmap.getHeight();
		// Snap the size to a whole multiple of the target cell size
		width = (float) roundToInt(width / (float) targetWidth) * (float) targetWidth;
		height = (float) roundToInt(height / (float) targetHeight) * (float) targetHeight;
		// Each factor is the snapped size over the current size, for example 96/100 = 0.96, so the
		// second createBitmap lands on the snapped dimensions.
		this.drawMatrix.setScale(width / this.scaledBitmap.getWidth(), height / this.scaledBitmap.getHeight());
		this.scaledBitmap = Bitmap.createBitmap(this.scaledBitmap, 0, 0, this.scaledBitmap.getWidth(), this.scaledBitmap.getHeight(), this.drawMatrix, true);
		System.gc();
		return this.scaledBitmap;
	}
	
	
	/**
	 * Unlike createScaledBitmap, it scales by scaleX and scaleY without dividing by density and
	 * without snapping; for example, a 200x100 image on a 720x1280 portrait screen comes out at
	 * about 300x160.
	 */
	public final Drawable createScaledDrawable(int resourceId){
		Bitmap sourceBitmap = BitmapFactory.decodeResource(this.resources, resourceId);
		this.drawMatrix.setScale(this.scaleX, this.scaleY);
		Bitmap scaled = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), this.drawMatrix, true);
		this.drawable = new BitmapDrawable(scaled);
		return this.drawable;
	}
	
	
	/**
	 * Multiplies a base-layout width by scaleX and returns the unrounded float; for example, 100
	 * on a 720x1280 portrait screen gives 150. A null argument throws NullPointerException when it
	 * is unboxed.
	 */
	public final float scaleWidth(Float width){
		this.scaledValue = width.floatValue() * this.scaleX;
		this.decimalFormat.format(this.scaledValue);
		System.gc();
		return this.scaledValue;
	}
	
	
	/**
	 * Same as scaleWidth but with scaleY; for example, 100 on a 720x1280 portrait screen gives
	 * 160.
	 */
	public final float scaleHeight(Float height){
		this.scaledValue = height.floatValue() * this.scaleY;
		this.decimalFormat.format(this.scaledValue);
		System.gc();
		return this.scaledValue;
	}
	
	
	/**
	 * Cuts the decoded resource into count vertical strips from left to right and scales each one
	 * through the private overload. With a width of 101 and count 10, strips are 10 pixels wide at
	 * x = 0 to 90, and the rightmost column is dropped. If count exceeds the width, strips are
	 * zero wide and Bitmap.createBitmap throws IllegalArgumentException. A count of 0 skips the
	 * loop and returns an empty array, and a negative count throws NegativeArraySizeException.
	 */
	public final Drawable[] createSplitDrawables(int count, int resourceId){
		Bitmap sourceBitmap = BitmapFactory.decodeResource(this.resources, resourceId);
		this.splitDrawables = new Drawable[count];
		for (int i = 0; i < count; i++){
			// The division is done before multiplying by i, so offsets step by the truncated strip
			// width and strips never overlap.
			this.scaledBitmap = Bitmap.createBitmap(sourceBitmap, sourceBitmap.getWidth() / count * i, 0, sourceBitmap.getWidth() / count, sourceBitmap.getHeight());
			this.splitDrawables[i] = createScaledDrawable(this.scaledBitmap);
		}
		// Recycled only after the loop, because every strip is cut from this bitmap, and no
		// reference to it is returned.
		sourceBitmap.recycle();
		System.gc();
		return this.splitDrawables;
	}
	
	/**
	 * Scales by the screen factor over density times 1.5, so with density 1.5 the factor equals
	 * scaleX, and with density 3.0 it is half of scaleX. Reassigning the parameter replaces only
	 * the local reference, not the caller's bitmap.
	 */
	private Drawable createScaledDrawable(Bitmap bitmap){
		this.drawMatrix.setScale(this.scaleX / this.density * 1.5F, this.scaleY / this.density * 1.5F);
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), this.drawMatrix, true);
		this.drawable = new BitmapDrawable(bitmap);
		System.gc();
		return this.drawable;
	}
	
	
	/**
	 * Cuts a given bitmap into exactly ten strips without scaling and leaves the source untouched.
	 * A width of 95 gives strips 9 pixels wide and drops the last 5 columns, and a width under 10
	 * gives zero-wide strips, so Bitmap.createBitmap throws IllegalArgumentException.
	 */
	public final Bitmap[] splitBitmapHorizontally(Bitmap sourceBitmap){
		this.splitBitmaps = new Bitmap[10];
		for (int i = 0; i < 10; i++){
			Bitmap segment = Bitmap.createBitmap(sourceBitmap, sourceBitmap.getWidth() / 10 * i, 0, sourceBitmap.getWidth() / 10, sourceBitmap.getHeight());
			this.splitBitmaps[i] = segment;
		}
		System.gc();
		return this.splitBitmaps;
	}
	
	
	/**
	 * Cuts the bitmap into 2 columns by 15 rows, indexed as [column][row]. Each cell is cut and
	 * scaled in a single createBitmap call through drawMatrix, whose factor depends only on the
	 * exact screen size.
	 */
	public final Drawable[][] createGridDrawables(Bitmap sourceBitmap){
		this.gridDrawables = new Drawable[2][];
		// 240x320 in either order divides the screen factors by 1.5; for example, portrait 0.5 and
		// 0.4 become about 0.3333 and 0.2667. 320x480 matches only in that width-then-height order
		// and keeps cells at full size. Every other size, including landscape 480x320, uses a
		// fixed 1.5 whatever scaleX and scaleY are.
		if (this.screenWidth == 240 && this.screenHeight == 320 || this.screenWidth == 320 && this.screenHeight == 240){
			this.drawMatrix.setScale(this.scaleX / 1.5F, this.scaleY / 1.5F);
		}else if (this.screenWidth == 320 && this.screenHeight == 480){
			this.drawMatrix.setScale(1.0F, 1.0F);
		}else{
			this.drawMatrix.setScale(1.5F, 1.5F);
		}
		// The row arrays are allocated before the fill loop, so it can index both dimensions
		// directly.
		for (int i = 0; i < 2; i++){
			this.gridDrawables[i] = new Drawable[15];
		}
		for (int col = 0; col < 2; col++){
			for (int row = 0; row < 15; row++){
				// Offsets use the truncated cell size; for example, a height of 310 gives cells 20
				// pixels high at y = 0 to 280, and the bottom 10 pixel rows are never used.
				Bitmap segment = Bitmap.createBitmap(sourceBitmap, sourceBitmap.getWidth() / 2 * col, sourceBitmap.getHeight() / 15 * row, sourceBitmap.getWidth() / 2, sourceBitmap.getHeight() / 15, this.drawMatrix, true);
				this.gridDrawables[col][row] = new BitmapDrawable(segment);
			}
		}
		System.gc();
		return this.gridDrawables;
	}
	
}
