// A small replacement of the game framework, written for this project: a PNG from the assets,
// decoded into a Bitmap and handed to GL as a texture.
package com.game.framework.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import com.game.framework.GlGame;
import com.game.framework.impl.GLGraphics;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

public class Texture {
	final GlGame glGame;
	final GLGraphics glGraphics;
	final String fileName;
	// GL filters: 1 linear, 0 nearest (the game passes 1, 1).
	final int minFilter;
	final int magFilter;
	int textureId;
	Bitmap bitmap;
	int width;
	int height;

	// Nothing is loaded until load() is called.
	public Texture(GlGame glGame, String fileName, int minFilter, int magFilter) {
		this.glGame = glGame;
		this.glGraphics = glGame.getGLGraphics();
		this.fileName = fileName;
		this.minFilter = minFilter;
		this.magFilter = magFilter;
	}

	public void load() {
		GL10 gl = glGraphics.getGL();
		int[] textureIds = new int[1];
		gl.glGenTextures(1, textureIds, 0);
		textureId = textureIds[0];
		try (InputStream in = glGame.getAssets().open(fileName)) {
			bitmap = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load texture '" + fileName + "'", e);
		}
		width = bitmap.getWidth();
		height = bitmap.getHeight();
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				minFilter == 0 ? GL10.GL_NEAREST : GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				magFilter == 0 ? GL10.GL_NEAREST : GL10.GL_LINEAR);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
	}

	// Loads the texture again after a new GL surface.
	public void reload() {
		load();
	}

	void bind() {
		glGraphics.getGL().glBindTexture(GL10.GL_TEXTURE_2D, textureId);
	}
}
