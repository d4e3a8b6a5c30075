// A small replacement of the game framework, written for this project: what a screen sees of
// the game.
package com.game.framework;

import com.game.framework.gl.GLScreen;

public interface Game {
	Input getInput();

	FileIO getFileIO();

	Audio getAudio();

	void setScreen(GLScreen screen);
}
