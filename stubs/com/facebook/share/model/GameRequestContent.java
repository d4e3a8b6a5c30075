// Stands in for the Facebook SDK's game request content and its builder. A plain stand-in: no
// Facebook service.
package com.facebook.share.model;

public class GameRequestContent {
	public static class Builder {
		String message;

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public GameRequestContent build() {
			return new GameRequestContent(message);
		}
	}

	public final String message;

	GameRequestContent(String message) {
		this.message = message;
	}
}
