// Stands in for the Facebook SDK's game request dialog. A plain stand-in: no Facebook service; the
// dialog shows nothing and reports that it was cancelled.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.model.GameRequestContent;

import java.util.List;

public class GameRequestDialog {
	public static class Result {
		final String requestId;
		final List<String> recipients;

		public Result(String requestId, List<String> recipients) {
			this.requestId = requestId;
			this.recipients = recipients;
		}

		public String getRequestId() {
			return requestId;
		}

		public List<String> getRequestRecipients() {
			return recipients;
		}
	}

	final Activity activity;
	FacebookCallback<Result> callback;

	public GameRequestDialog(Activity activity) {
		this.activity = activity;
	}

	/**
	 * The callback manager is ignored here, whereas the SDK registers the dialog's result handling
	 * with it.
	 */
	public void registerCallback(CallbackManager callbackManager, FacebookCallback<Result> callback) {
		this.callback = callback;
	}

	public void show(GameRequestContent content) {
		if (callback != null) {
			callback.onCancel();
		}
	}
}
