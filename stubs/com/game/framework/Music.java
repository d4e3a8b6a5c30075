// A small replacement of the game framework, written for this project: one piece of music played
// by a MediaPlayer.
package com.game.framework;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

public class Music {
	final MediaPlayer mediaPlayer;
	boolean prepared = false;

	public Music(AssetFileDescriptor assetDescriptor) throws IOException {
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setDataSource(assetDescriptor.getFileDescriptor(),
				assetDescriptor.getStartOffset(), assetDescriptor.getLength());
		assetDescriptor.close();
		mediaPlayer.prepare();
		prepared = true;
	}

	public void play() {
		if (mediaPlayer.isPlaying()) {
			return;
		}
		try {
			// After stop() the player has to be prepared again before it can start.
			if (!prepared) {
				mediaPlayer.prepare();
				prepared = true;
			}
			mediaPlayer.start();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public void stop() {
		mediaPlayer.stop();
		prepared = false;
	}

	public void pause() {
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		}
	}

	public boolean isPlaying() {
		return mediaPlayer.isPlaying();
	}

	public void setLooping(boolean looping) {
		mediaPlayer.setLooping(looping);
	}

	public void setVolume(float volume) {
		mediaPlayer.setVolume(volume, volume);
	}
}
