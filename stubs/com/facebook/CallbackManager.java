// Stands in for the Facebook SDK's callback manager, which takes the activity results meant for
// Facebook dialogs. A plain stand-in: no Facebook service; no Facebook dialog ever starts an
// activity, so no result is ever its own.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
	boolean onActivityResult(int requestCode, int resultCode, Intent data);

	class Factory {
		public static CallbackManager create() {
			return (requestCode, resultCode, data) -> false;
		}
	}
}
