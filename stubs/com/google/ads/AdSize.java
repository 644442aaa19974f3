// Stand-in for the ad SDK's banner size (the ad service is not rebuilt here): `a` is the
// 320 x 50 dp banner.
package com.google.ads;

public class AdSize {
	public static final AdSize a = new AdSize(320, 50);

	final int width;
	final int height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
