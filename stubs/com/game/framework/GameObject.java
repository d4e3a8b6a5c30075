// A small replacement of the game framework, written for this project: a world object with a
// centre position, a velocity and bounds centred on the position.
package com.game.framework;

import com.game.framework.math.Rectangle;
import com.game.framework.math.Vector2;

public class GameObject {
	public final Vector2 position;
	public final Vector2 velocity;
	public final Rectangle bounds;

	public GameObject(float x, float y, float width, float height) {
		this.position = new Vector2(x, y);
		this.velocity = new Vector2();
		this.bounds = new Rectangle(x - width / 2, y - height / 2, width, height);
	}
}
