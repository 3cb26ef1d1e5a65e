/*
 * Runs on the thread that created it; any message opens SurahActivity and finishes the splash, so
 * back does not return there.
 */
package com.lornetro.surahwaqia;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {
	final SplashActivity splashActivity;
	SplashHandler(SplashActivity sa) {
		splashActivity = sa;
	}
	@Override
	public void handleMessage(Message msg) {
		Intent intent = new Intent(splashActivity, SurahActivity.class);
		splashActivity.startActivity(intent);
		splashActivity.finish();
	}
}
