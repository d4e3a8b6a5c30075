// A small replacement of the game framework, written for this project: a bitmap font whose
// glyphs for ASCII 32..127 lie in a row-major grid in a texture.
package com.game.framework.graphics;

public class Font {
	final TextureRegion[] glyphs = new TextureRegion[96];

	public Font(Texture texture, int offsetX, int offsetY, int glyphsPerRow, int glyphWidth, int glyphHeight) {
		int x = offsetX;
		int y = offsetY;
		for (int i = 0; i < 96; i++) {
			glyphs[i] = new TextureRegion(texture, x, y, glyphWidth, glyphHeight);
			x += glyphWidth;
			if (x == offsetX + glyphsPerRow * glyphWidth) {
				x = offsetX;
				y += glyphHeight;
			}
		}
	}

	// The first glyph is centred at (x, y); each next one width further along x (a negative
	// width runs right to left, each glyph mirrored).
	public void drawText(SpriteBatcher batcher, String text, float x, float y, float width, float height) {
		drawTextAlpha(batcher, text, x, y, width, height, 1);
	}

	public void drawTextAlpha(SpriteBatcher batcher, String text, float x, float y, float width, float height,
			float alpha) {
		int len = text.length();
		for (int i = 0; i < len; i++) {
			int c = text.charAt(i) - 32;
			if (c >= 0 && c < glyphs.length) {
				batcher.drawSpriteAlpha(x, y, width, height, glyphs[c], alpha);
			}
			x += width;
		}
	}
}
