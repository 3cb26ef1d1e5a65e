/*
 * Robolectric tests of start-up and leaving the reading screen. The first builds the splash
 * itself, presses Back, then waits through AppLauncher.next for it to store a device size, open
 * SurahActivity and finish. The second swaps in an AdHelper subclass that records each load and
 * show while still delegating to the real one, and checks the order of those calls around closing
 * an interstitial and pressing Back.
 */
package com.lornetro.surahwaqia;

import static org.junit.Assert.*;

import android.content.Intent;

import com.ads.helper.AdHelper;
import com.lornetro.storage.PreferenceStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void splashStoresDeviceSizeThenOpensReadingScreen() throws Exception {
		// Built here instead of through AppLauncher.launch so Back can be pressed before the
		// splash has moved on.
		AppLauncher.splash = Robolectric.buildActivity(SplashActivity.class).setup();
		AppLauncher.splash.get().onBackPressed();
		// Back during the splash does not finish it; the screen only finishes after opening the
		// next one.
		assertFalse(AppLauncher.splash.get().isFinishing());
		Intent next = AppLauncher.next();
		assertEquals("medium", new PreferenceStore(RuntimeEnvironment.getApplication()).getDeviceSize());
		assertEquals(SurahActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(AppLauncher.splash.get().isFinishing());
	}

	@Test
	public void closedInterstitialLoadsAnotherUnlessBackWasPressed() throws Exception {
		SurahActivity activity = AppLauncher.openReadingScreen().get();
		List<String> calls = new ArrayList<String>();
		// Overrides only record the call before passing it on, so ad behaviour is unchanged.
		activity.adHelper = new AdHelper(activity, activity.adView) {
			@Override
			public void loadInterstitial(String id, boolean firstLoad) {
				calls.add("load");
				super.loadInterstitial(id, firstLoad);
			}
			@Override
			public void showInterstitial() {
				calls.add("show");
				super.showInterstitial();
			}
		};
		// Makes the activity receive this helper's ad events, as it did with the helper it
		// replaced.
		activity.adHelper.setAdEventListener(activity);
		activity.adHelper.loadInterstitial(activity.interstitialId, true);
		activity.adHelper.showInterstitial();
		activity.onBackPressed();
		// The test expects loads and shows to alternate, with nothing recorded after the show that
		// follows Back, and the activity then finishing.
		assertEquals(Arrays.asList("load", "show", "load", "show"), calls);
		assertTrue(activity.isFinishing());
	}
}
