package com.lornetro.surahwaqia;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

/** Starts the app as a user does: the launcher, then the screen it opens. */
class AppLauncher {
	static ActivityController<SplashActivity> splash;

	/** Tells the media player each recording's length, the last verse time less the second after it. */
	static void registerRecordings() {
		GlobalClass global = (GlobalClass) RuntimeEnvironment.getApplication();
		int[][] times = {global.reciter1VerseTimes, global.reciter2VerseTimes, global.reciter3VerseTimes};
		for(int r = 1; r <= 3; r++) {
			int id = global.getResources().getIdentifier("surah_56_" + r, "raw", global.getPackageName());
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + global.getPackageName() + "/" + id),
					new ShadowMediaPlayer.MediaInfo(times[r - 1][97] - 1000, 0));
		}
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** Starts SplashActivity and waits for it to open the next screen; returns that intent. */
	static Intent launch() throws InterruptedException {
		splash = Robolectric.buildActivity(SplashActivity.class).setup();
		return next();
	}

	static Intent next() throws InterruptedException {
		for(int i = 0; i < 100 && !splash.get().isFinishing(); i++) {
			Thread.sleep(50);
			shadowOf(getMainLooper()).idle();
		}
		return shadowOf(splash.get()).getNextStartedActivity();
	}

	static ActivityController<SurahActivity> openReadingScreen() throws InterruptedException {
		registerRecordings();
		ActivityController<SurahActivity> surah = Robolectric.buildActivity(SurahActivity.class, launch()).setup();
		shadowOf(getMainLooper()).idle();
		return surah;
	}
}
