// Stands in for the Facebook SDK's builder of app invite content, under the name the game calls it
// by. A plain stand-in: no Facebook service. a(text) sets the message, a() builds the content.
package com.facebook.share.b.a;

public class b {
	public static class Content {
		public final String message;

		Content(String message) {
			this.message = message;
		}
	}

	String message;

	public b a(String message) {
		this.message = message;
		return this;
	}

	public Content a() {
		return new Content(message);
	}
}
