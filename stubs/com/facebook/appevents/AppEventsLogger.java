// Stands in for the Facebook SDK's app event logger. A plain stand-in: no Facebook service.
// flush() writes the logged events to android.util.Log.
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AppEventsLogger {
	final List<String> events = new ArrayList<String>();

	/**
	 * The context is ignored here, unlike in the SDK.
	 */
	public static AppEventsLogger newLogger(Context context) {
		return new AppEventsLogger();
	}

	public void logEvent(String eventName) {
		events.add(eventName);
	}

	public void flush() {
		for (String event : events) {
			Log.i("AppEvents", event);
		}
		events.clear();
	}
}
