// A small replacement of the game framework, written for this project: one touch, in view pixels.
package com.game.framework.input;

public class TouchEvent {
	// 0 down, 1 up, 2 dragged
	public int type;
	public int x, y;

	public TouchEvent(int type, int x, int y) {
		this.type = type;
		this.x = x;
		this.y = y;
	}
}
