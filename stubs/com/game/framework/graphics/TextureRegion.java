// A small replacement of the game framework, written for this project: a rectangle of a texture,
// in texture pixels from the top-left corner.
package com.game.framework.graphics;

public class TextureRegion {
	public final Texture texture;
	public final float x, y, width, height;

	public TextureRegion(Texture texture, float x, float y, float width, float height) {
		this.texture = texture;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
}
