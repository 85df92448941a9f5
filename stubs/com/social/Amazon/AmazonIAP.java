// Stand-in for the Amazon in-app purchasing bridge: no store can be reached here. Every purchase
// answers unpaid, and the answer tells the open coin store that the purchase has ended.
package com.social.Amazon;

import android.app.Activity;

import com.evsara.vegasslotfree.VegasSlotsActivity;

public class AmazonIAP {
	public static Activity s_activity;
	/** The coin pack kind of the last purchase asked for. */
	public static int lastKind;

	public static void registerObserver() {
	}

	public static void initiate() {
	}

	public static void buyFeatureCoin(int kind) {
		lastKind = kind;
		((VegasSlotsActivity) s_activity).buyCoinLayer.isBuying = true;
	}
}
