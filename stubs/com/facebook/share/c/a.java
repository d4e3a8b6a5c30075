// Stands in for the Facebook SDK's app invite dialog, under the name the game calls it by, with
// its result as the nested class a_2 (a class a and a package a cannot both live in
// com.facebook.share.c). A plain stand-in: no Facebook service; the dialog shows nothing and
// reports that it was cancelled.
package com.facebook.share.c;

import android.app.Activity;

import com.facebook.h;

import java.util.List;

import services.FacebookCallbacks;

public class a {
	// The dialog's result: a() the request id, b() the invited friends.
	public static class a_2 {
		final String requestId;
		final List<String> recipients;

		public a_2(String requestId, List<String> recipients) {
			this.requestId = requestId;
			this.recipients = recipients;
		}

		public String a() {
			return requestId;
		}

		public List<String> b() {
			return recipients;
		}
	}

	final Activity activity;
	h<a_2> callback;

	public a(Activity activity) {
		this.activity = activity;
	}

	public void a(FacebookCallbacks callbackManager, h<a_2> callback) {
		this.callback = callback;
	}

	public void a(com.facebook.share.b.a.b.Content content) {
		if (callback != null) {
			callback.a();
		}
	}
}
