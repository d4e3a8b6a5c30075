// A small replacement of the game framework, written for this project: a 2D orthographic camera.
// A negative frustumWidth mirrors the view left-right (the same world x range 0..|frustumWidth|).
package com.game.framework.graphics;

import android.graphics.Canvas;
import android.graphics.Matrix;

import com.game.framework.impl.GLGraphics;
import com.game.framework.math.Vector2;

import javax.microedition.khronos.opengles.GL10;

public class Camera2D {
	public final Vector2 position;
	public float zoom;
	public float frustumWidth;
	public float frustumHeight;
	public final GLGraphics glGraphics;
	final Matrix matrix = new Matrix();

	public Camera2D(GLGraphics glGraphics, float frustumWidth, float frustumHeight) {
		this.glGraphics = glGraphics;
		this.frustumWidth = frustumWidth;
		this.frustumHeight = frustumHeight;
		this.position = new Vector2(Math.abs(frustumWidth) / 2, frustumHeight / 2);
		this.zoom = 1.0f;
	}

	public void setViewportAndMatrices() {
		int width = glGraphics.getWidth();
		int height = glGraphics.getHeight();
		float left = position.x - frustumWidth * zoom / 2;
		float bottom = position.y - frustumHeight * zoom / 2;
		GL10 gl = glGraphics.getGL();
		gl.glViewport(0, 0, width, height);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glOrthof(left, position.x + frustumWidth * zoom / 2,
				bottom, position.y + frustumHeight * zoom / 2, 1, -1);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();

		// The same projection for the frame canvas: world -> view pixels, y up.
		Canvas canvas = glGraphics.getCanvas();
		if (canvas != null) {
			matrix.setTranslate(-left, -bottom);
			matrix.postScale(width / (frustumWidth * zoom), -height / (frustumHeight * zoom));
			matrix.postTranslate(0, height);
			canvas.setMatrix(matrix);
		}
	}

	// View pixels -> world, in place.
	public void touchToWorld(Vector2 touch) {
		touch.x = (touch.x / glGraphics.getWidth()) * frustumWidth * zoom;
		touch.y = (1 - touch.y / glGraphics.getHeight()) * frustumHeight * zoom;
		touch.add(position.x, position.y).sub(frustumWidth * zoom / 2, frustumHeight * zoom / 2);
	}
}
