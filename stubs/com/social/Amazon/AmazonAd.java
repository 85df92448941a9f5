// Stand-in for the Amazon ad bridge (an ad service): it keeps only whether the ad shows.
package com.social.Amazon;

public class AmazonAd {
	public static boolean showing;

	public static void hideAd() {
		showing = false;
	}

	public static void showAd() {
		showing = true;
	}

	public static void destroy() {
		showing = false;
	}
}
