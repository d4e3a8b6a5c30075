// Stands in for the Facebook SDK's login manager. A plain stand-in: no Facebook service; the login
// finds no account, so no user is ever logged in.
package com.facebook.login;

import android.app.Activity;

import java.util.Collection;

public class LoginManager {
	static LoginManager manager;

	public static LoginManager getInstance() {
		if (manager == null) {
			manager = new LoginManager();
		}
		return manager;
	}

	/**
	 * Empty here, whereas the SDK starts its login screen.
	 */
	public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
	}

	public void logOut() {
	}
}
