// Stands in for the Facebook SDK's login manager, under the name the game calls it by. A plain
// stand-in: no Facebook service. a() the one manager, a(activity, permissions) logs in, b() logs
// out; the login finds no account, so no user is ever logged in.
package com.facebook.login;

import android.app.Activity;

import java.util.Collection;

public class m {
	static m manager;

	public static m a() {
		if (manager == null) {
			manager = new m();
		}
		return manager;
	}

	public void a(Activity activity, Collection<String> permissions) {
	}

	public void b() {
	}
}
