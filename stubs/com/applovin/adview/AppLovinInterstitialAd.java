// Stand-in for AppLovin's interstitial ad (an ad service): it counts the ads it was asked to show.
package com.applovin.adview;

import android.app.Activity;

public class AppLovinInterstitialAd {
	public static int shownCount;

	/**
	 * Only counts here; AppLovin's shows an interstitial ad.
	 */
	public static void show(Activity activity) {
		shownCount++;
	}
}
