// A small replacement of the game framework, written for this project: one sound effect loaded
// into a SoundPool.
package com.game.framework;

import android.media.SoundPool;

public class Sound {
	final SoundPool soundPool;
	final int soundId;

	public Sound(SoundPool soundPool, int soundId) {
		this.soundPool = soundPool;
		this.soundId = soundId;
	}

	public void play(float volume) {
		soundPool.play(soundId, volume, volume, 0, 0, 1);
	}
}
