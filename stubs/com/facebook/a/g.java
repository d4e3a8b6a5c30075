// Stands in for the Facebook SDK's app event logger, under the name the game calls it by. A plain
// stand-in: no Facebook service. a(context) gives a logger, a(name) logs an event, b() flushes the
// logged events to android.util.Log.
package com.facebook.a;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class g {
	final List<String> events = new ArrayList<String>();

	public static g a(Context context) {
		return new g();
	}

	public void a(String eventName) {
		events.add(eventName);
	}

	public void b() {
		for (String event : events) {
			Log.i("AppEvents", event);
		}
		events.clear();
	}
}
