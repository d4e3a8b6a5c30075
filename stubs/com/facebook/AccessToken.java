// Stands in for the Facebook SDK's access token of a logged-in user. A plain stand-in: no Facebook
// service.
package com.facebook;

public class AccessToken {
	final long expires;

	public AccessToken(long expires) {
		this.expires = expires;
	}

	public boolean isExpired() {
		return System.currentTimeMillis() >= expires;
	}
}
