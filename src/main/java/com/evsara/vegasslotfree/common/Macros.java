package com.evsara.vegasslotfree.common;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGSize;

/**
 * Layout scale of the window against the 960x640 design size.
 */
public class Macros {
	public static float SCALE_X = 1.0f;
	public static float SCALE_Y = 1.0f;

	/**
	 * Reads the director's window size, so it runs after setScreenSize.
	 */
	public static void INIT_SIZE_SCALE() {
		CGSize winSize = CCDirector.sharedDirector().winSize();
		// A 1920x1280 window gives SCALE_X 2 and SCALE_Y 2.
		SCALE_X = winSize.width / 960.0f;
		SCALE_Y = winSize.height / 640.0f;
	}
}
