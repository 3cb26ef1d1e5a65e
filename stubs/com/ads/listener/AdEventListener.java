package com.ads.listener;

/**
 * Stand-in for the ad library's listener (not served here): told when an interstitial closes.
 */
public interface AdEventListener {
	void onAdClosed();
}
