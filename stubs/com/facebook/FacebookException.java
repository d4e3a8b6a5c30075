// Stands in for the Facebook SDK's error. A plain stand-in: no Facebook service.
package com.facebook;

public class FacebookException extends RuntimeException {
	public FacebookException(String message) {
		super(message);
	}
}
