// Stand-in for the cocos2d-android engine's sound player (not served by any registry). The game
// ships no sound, so it keeps only whether sound is paused.
package org.cocos2d.sound;

public class SoundEngine {
	private static final SoundEngine sharedEngine = new SoundEngine();

	private boolean paused;

	public static SoundEngine sharedEngine() {
		return sharedEngine;
	}

	public void pauseSound() {
		paused = true;
	}

	public void resumeSound() {
		paused = false;
	}

	public void stopSound() {
		paused = false;
	}

	public boolean isPaused() {
		return paused;
	}
}
