// Stands in for the Facebook SDK's error, under the name the game calls it by. A plain stand-in:
// no Facebook service.
package com.facebook;

public class j extends RuntimeException {
	public j(String message) {
		super(message);
	}
}
