// Stands in for the Facebook SDK's access token of a logged-in user. A plain stand-in: no Facebook
// service. n() tells whether the token has expired.
package services;

public class FacebookToken {
	final long expires;

	public FacebookToken(long expires) {
		this.expires = expires;
	}

	public boolean n() {
		return System.currentTimeMillis() >= expires;
	}
}
