// A small replacement of the game framework, written for this project: the GL10 of the current
// surface and its size. Standing in for the GL renderer, it also keeps a frame bitmap of the view's
// size that the sprite batcher draws into with a Canvas (the GL calls themselves draw nothing
// where no GL driver runs, e.g. under Robolectric).
package com.game.framework.impl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.opengles.GL10;

public class GLGraphics {
	final GLSurfaceView glView;
	GL10 gl;
	int width, height;
	Bitmap frame;
	Canvas canvas;

	public GLGraphics(GLSurfaceView glView) {
		this.glView = glView;
	}

	public GL10 getGL() {
		return gl;
	}

	public void setGL(GL10 gl) {
		this.gl = gl;
	}

	// Called from the renderer's onSurfaceChanged: the surface size, and the frame bitmap's.
	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
		if (frame == null || frame.getWidth() != width || frame.getHeight() != height) {
			frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			canvas = new Canvas(frame);
		}
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	// The frame drawn so far (null before the first surface size is known).
	public Bitmap getFrame() {
		return frame;
	}

	public Canvas getCanvas() {
		return canvas;
	}
}
