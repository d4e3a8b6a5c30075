// A small replacement of the game framework, written for this project: the activity that owns
// the GL view, the graphics, input, audio, file IO and the current screen, and renders the screen
// every frame.
package com.game.framework;

import android.app.Activity;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.SystemClock;

import com.game.framework.gl.GLScreen;
import com.game.framework.impl.GLGraphics;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public abstract class GlGame extends Activity implements Game, GLSurfaceView.Renderer {
	protected GLSurfaceView glView;
	GLGraphics glGraphics;
	Input input;
	FileIO fileIO;
	Audio audio;
	GLScreen screen;
	long startTime = SystemClock.elapsedRealtimeNanos();

	// Makes everything and shows glView as the content view. A subclass that wants the view in
	// a layout of its own takes it out of its parent first
	// (((ViewGroup) glView.getParent()).removeView(glView)) and then sets its own content view.
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		glView = new GLSurfaceView(this);
		glView.setRenderer(this);
		setContentView(glView);
		glGraphics = new GLGraphics(glView);
		fileIO = new FileIO(this);
		audio = new Audio(this);
		input = new Input(glView);
	}

	public abstract GLScreen getStartScreen();

	// The first surface makes the start screen; a later one (after the GL context was lost)
	// resumes the current screen.
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		glGraphics.setGL(gl);
		if (screen == null) {
			screen = getStartScreen();
		} else {
			screen.resume();
		}
		startTime = SystemClock.elapsedRealtimeNanos();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		glGraphics.setSize(width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		float deltaTime = (SystemClock.elapsedRealtimeNanos() - startTime) / 1000000000.0f;
		startTime = SystemClock.elapsedRealtimeNanos();
		if (glGraphics.getFrame() != null) {
			glGraphics.getFrame().eraseColor(Color.BLACK);
		}
		screen.update(deltaTime);
		screen.present(deltaTime);
	}

	@Override
	protected void onPause() {
		if (screen != null) {
			screen.pause();
		}
		glView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		glView.onResume();
	}

	// The back key goes to the current screen only.
	@Override
	public void onBackPressed() {
		if (screen != null) {
			screen.onBackPressed();
		}
	}

	@Override
	public Input getInput() {
		return input;
	}

	@Override
	public FileIO getFileIO() {
		return fileIO;
	}

	@Override
	public Audio getAudio() {
		return audio;
	}

	@Override
	public void setScreen(GLScreen newScreen) {
		if (newScreen == null) {
			throw new IllegalArgumentException("Screen must not be null");
		}
		screen.pause();
		screen.dispose();
		newScreen.resume();
		newScreen.update(0);
		screen = newScreen;
	}

	public GLScreen getCurrentScreen() {
		return screen;
	}

	public GLGraphics getGLGraphics() {
		return glGraphics;
	}
}
