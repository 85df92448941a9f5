// Stand-in for the Chartboost bridge (an ad service): it keeps only whether the more-apps view is
// open.
package com.social.ChartboostX;

import android.app.Activity;

public class ChartboostXBridge {
	public static boolean moreAppsOpen;

	public static void initChartboostXBridge(Activity activity) {
	}

	public static void setAppId(String appId) {
	}

	public static void setAppSignature(String appSignature) {
	}

	public static void install() {
	}

	public static void cacheMoreApps() {
	}

	public static void cacheInterstitial() {
	}

	public static void onStart() {
	}

	public static void onStop() {
	}

	public static void onDestroy() {
		moreAppsOpen = false;
	}

	public static void showMoreApps() {
		moreAppsOpen = true;
	}

	/** Closes the more-apps view if it is open; returns whether it was. */
	public static boolean onBackPressed() {
		boolean wasOpen = moreAppsOpen;
		moreAppsOpen = false;
		return wasOpen;
	}
}
