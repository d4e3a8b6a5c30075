// A small replacement of the game framework, written for this project: one screen of the game,
// updated and presented by GlGame every frame.
package com.game.framework.gl;

import com.game.framework.Game;
import com.game.framework.GlGame;
import com.game.framework.impl.GLGraphics;

public abstract class GLScreen {
	protected final Game game;
	protected final GlGame glGame;
	protected final GLGraphics glGraphics;

	public GLScreen(Game game) {
		this.game = game;
		this.glGame = (GlGame) game;
		this.glGraphics = glGame.getGLGraphics();
	}

	public abstract void update(float deltaTime);

	public abstract void present(float deltaTime);

	public abstract void pause();

	public abstract void resume();

	public abstract void dispose();

	public abstract void onBackPressed();
}
