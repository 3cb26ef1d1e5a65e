package com.ads.helper;

import android.app.Activity;

import com.ads.listener.AdEventListener;
import com.google.android.gms.ads.AdView;

/**
 * Stand-in for the ad library's helper (not served here). It fetches and shows no ad: a loaded
 * interstitial, when shown, closes at once and tells the listener, as a closed ad would.
 */
public class AdHelper {
	private AdEventListener listener;
	private boolean interstitialLoaded = false;

	public AdHelper(Activity activity, AdView adView) {
	}

	public void setAdEventListener(AdEventListener listener) {
		this.listener = listener;
	}

	/** The flag is passed on as the callers give it; the stand-in has no use for it. */
	public void loadInterstitial(String adUnitId, boolean firstLoad) {
		interstitialLoaded = true;
	}

	public void showInterstitial() {
		if(interstitialLoaded) {
			interstitialLoaded = false;
			if(listener != null)
				listener.onAdClosed();
		}
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
