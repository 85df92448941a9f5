package com.evsara.vegasslotfree.common;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.cocos2d.nodes.CCDirector;

/**
 * The default shared preferences of the director's activity, where the coin balance is stored.
 */
public class SharedPref {
	private static SharedPreferences preferences;

	/**
	 * Call this once the director has an activity; before that, every getter and putter throws
	 * NullPointerException.
	 */
	public static void initialize() {
		preferences = PreferenceManager.getDefaultSharedPreferences(CCDirector
				.sharedDirector().getActivity());
	}

	public static int getIntValue(String key, int defaultValue) {
		return preferences.getInt(key, defaultValue);
	}

	public static void putValue(String key, int value) {
		// commit writes before returning.
		preferences.edit().putInt(key, value).commit();
	}
}
