// Stand-in for the ad SDK's ad request (the ad service is not rebuilt here): it asks for
// nothing, and a() sets nothing.
package com.google.ads;

public class AdRequest {
	public void a() {
	}
}
