// Stands in for the Facebook SDK's callback manager, which takes the activity results meant for
// Facebook dialogs. A plain stand-in: no Facebook service; no Facebook dialog ever starts an
// activity, so no result is ever its own.
package services;

import android.content.Intent;

public class FacebookCallbacks {
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}
}
