// A small replacement of the game framework, written for this project: an axis-aligned
// rectangle given by its lower-left corner and its size.
package com.game.framework.math;

public class Rectangle {
	public final Vector2 lowerLeft;
	public float width, height;

	public Rectangle(float x, float y, float width, float height) {
		this.lowerLeft = new Vector2(x, y);
		this.width = width;
		this.height = height;
	}
}
