// A small replacement of the game framework, written for this project: draws regions of one
// texture as sprites. Standing in for the GL renderer, it draws each sprite with a Canvas into
// the frame bitmap of GLGraphics, through the world matrix the camera set.
package com.game.framework.graphics;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.game.framework.impl.GLGraphics;

public class SpriteBatcher {
	final GLGraphics glGraphics;
	final int maxSprites;
	final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	final Rect src = new Rect();
	final RectF dst = new RectF();
	Texture texture;

	public SpriteBatcher(GLGraphics glGraphics, int maxSprites) {
		this.glGraphics = glGraphics;
		this.maxSprites = maxSprites;
		paint.setFilterBitmap(true);
	}

	public void beginBatch(Texture texture) {
		texture.bind();
		this.texture = texture;
	}

	public void endBatch() {
		texture = null;
	}

	public void drawSprite(float x, float y, float width, float height, TextureRegion region) {
		drawSpriteRotatedAlpha(x, y, width, height, 0, region, 1);
	}

	public void drawSpriteAlpha(float x, float y, float width, float height, TextureRegion region, float alpha) {
		drawSpriteRotatedAlpha(x, y, width, height, 0, region, alpha);
	}

	public void drawSpriteRotated(float x, float y, float width, float height, float angle, TextureRegion region) {
		drawSpriteRotatedAlpha(x, y, width, height, angle, region, 1);
	}

	// Centred at (x, y) in world units, turned angle degrees counter-clockwise; a negative width
	// or height mirrors the sprite.
	public void drawSpriteRotatedAlpha(float x, float y, float width, float height, float angle,
			TextureRegion region, float alpha) {
		Canvas canvas = glGraphics.getCanvas();
		if (canvas == null || texture == null || texture.bitmap == null) {
			return;
		}
		paint.setAlpha(Math.round(Math.max(0, Math.min(1, alpha)) * 255));
		src.set(Math.round(region.x), Math.round(region.y),
				Math.round(region.x + region.width), Math.round(region.y + region.height));
		float halfWidth = Math.abs(width) / 2;
		float halfHeight = Math.abs(height) / 2;
		dst.set(x - halfWidth, y - halfHeight, x + halfWidth, y + halfHeight);
		canvas.save();
		canvas.rotate(angle, x, y);
		// Under the y-up matrix a bitmap comes out upside down unless flipped here.
		canvas.scale(width < 0 ? -1 : 1, height < 0 ? 1 : -1, x, y);
		canvas.drawBitmap(texture.bitmap, src, dst, paint);
		canvas.restore();
	}
}
