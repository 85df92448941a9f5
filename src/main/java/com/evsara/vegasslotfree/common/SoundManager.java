/*
 * Hands out one lazily created SoundManager that forwards pause and stop to the engine's shared
 * SoundEngine.
 */
package com.evsara.vegasslotfree.common;

import org.cocos2d.sound.SoundEngine;

/**
 * The game's music, played through the engine's SoundEngine.
 */
public class SoundManager {
	private static SoundManager sharedSoundManager;

	private SoundEngine soundEngine;

	public static SoundManager sharedSoundManager() {
		if (sharedSoundManager == null)
			sharedSoundManager = new SoundManager();
		return sharedSoundManager;
	}

	/**
	 * Must run before pauseMusic or stopMusic, which use soundEngine and fail while it is still
	 * null.
	 */
	public void initialize() {
		soundEngine = SoundEngine.sharedEngine();
	}

	public void pauseMusic() {
		soundEngine.pauseSound();
	}

	public void stopMusic() {
		soundEngine.stopSound();
	}
}
