// Stands in for the ads service: a banner view, an interstitial ad and the ads consent form. A
// plain stand-in: no network and no real service. The interstitial loads at once and, when shown,
// closes at once; the banner is an empty view; the consent form completes at once.
package services;

import android.app.Activity;
import android.view.View;

public class AdController {
	public boolean adReady;
	// 0: nothing loading, 1: loading
	public int adState;
	public final View bannerView;
	final Activity activity;
	int screen;

	public AdController(Activity activity) {
		this.activity = activity;
		bannerView = new View(activity);
	}

	public void scheduleLoad() {
		if (adReady || adState != 0) {
			return;
		}
		adState = 1;
		// loaded at once
		adState = 0;
		adReady = true;
	}

	// Shows the interstitial, if one is ready, for the screen given by code; closing it after
	// code 7 finishes the app.
	public void showInterstitial(int code) {
		screen = code;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				show();
			}
		});
	}

	public void show() {
		if (!adReady) {
			return;
		}
		adReady = false;
		// shown and closed
		if (screen == 7) {
			activity.finish();
		}
	}

	// The form completes at once.
	public void showConsentForm() {
	}
}
