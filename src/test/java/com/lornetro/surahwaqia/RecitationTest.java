/*
 * Drives the reading screen's recitation under Robolectric's paused looper and controllable clock.
 * Each test opens the screen with an empty store, so reciter 1 and its verse times apply. play
 * records the clock time that matches position 0 of the recording, which lets passTo move the
 * clock to any playback position and run the ticker's tasks. The cases cover play and pause, the
 * highlight following the verse times, stop and the end of the recording, tapped rows, the Go to
 * dialog, phone calls, and controls used before the loading task has finished.
 */
package com.lornetro.surahwaqia;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RecitationTest {
	/**
	 * Main-thread tasks run only when a test runs them with idle or runOneTask.
	 */
	ShadowLooper looper = shadowOf(getMainLooper());
	SurahActivity activity;
	GlobalClass global;
	int[] times;
	long start;

	@Before
	public void openReadingScreen() throws Exception {
		activity = AppLauncher.openReadingScreen().get();
		global = (GlobalClass) activity.getApplication();
		times = global.reciter1VerseTimes;
	}

	void play() {
		looper.idle();
		// At uptime 10000 with position 0, start is 10000, so passTo(700) moves the clock to
		// 10700.
		start = SystemClock.uptimeMillis() - activity.player.getCurrentPosition();
		activity.playButton.performClick();
	}

	/** Moves the clock to a position of the recording; the ticker's turn comes within three tasks, each at most a frame (15 ms) on. */
	void passTo(int position) {
		// Advances by the gap between now and the wanted position, measured from start.
		ShadowSystemClock.advanceBy(Duration.ofMillis(start + position - SystemClock.uptimeMillis()));
		for(int i = 0; i < 3; i++)
			looper.runOneTask();
	}

	/** Runs the main loop until the player has finished its seek, past the ticker's turns. */
	void settleSeek() {
		// A pending seek position of -1 means none; the loop runs until the player reports none.
		while(shadowOf(activity.player).getPendingSeek() >= 0)
			looper.runOneTask();
	}

	int shownButton() {
		// Reports which drawable resource the play button is showing.
		return shadowOf(activity.playButton.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void playThenPauseHoldsThePosition() {
		play();
		assertTrue(activity.player.isPlaying());
		assertEquals(R.drawable.btn_pause, shownButton());
		assertTrue(activity.stopButton.isEnabled());
		passTo(700);
		activity.playButton.performClick();
		int position = activity.player.getCurrentPosition();
		// After the pause, 700 ms more on the clock must leave the position unchanged.
		ShadowSystemClock.advanceBy(Duration.ofMillis(700));
		assertEquals(position, activity.player.getCurrentPosition());
		assertEquals(R.drawable.btn_play, shownButton());
	}

	@Test
	public void highlightFollowsVerseTimes() {
		play();
		for(int verse = 1; verse <= 3; verse++) {
			// For verse 1, times[1] is 1171: at 1071 row 0 is still highlighted, at 1171 row 1 is
			// highlighted and selected.
			passTo(times[verse] - 100);
			assertEquals(verse - 1, global.highlightedVerse);
			passTo(times[verse]);
			assertEquals(verse, global.highlightedVerse);
			assertEquals(verse, activity.surahList.getSelectedItemPosition());
		}
		View row = activity.surahList.getAdapter().getView(3, null, activity.surahList);
		// 0xFFE65100 is the adapter's highlight colour with full alpha.
		assertEquals(0xFFE65100, ((ColorDrawable) row.getBackground()).getColor());
	}

	@Test
	public void stopAndTheEndRewindAndClearTheHighlight() {
		// Pass 0 stops with the button; pass 1 lets the recording run out, since times[97] lies
		// past the length of times[97] - 1000 registered for it.
		for(int end = 0; end < 2; end++) {
			play();
			passTo(times[1]);
			if(end == 0)
				activity.stopButton.performClick();
			// After Stop the player is not playing, so the loop body never runs.
			for(passTo(times[97]); activity.player.isPlaying(); )
				looper.runOneTask();
			looper.idle();
			// Both ways must rewind to 0, clear the highlight to -1, disable Stop and show the
			// play icon.
			assertEquals(0, activity.player.getCurrentPosition());
			assertEquals(-1, global.highlightedVerse);
			assertFalse(activity.stopButton.isEnabled());
			assertEquals(R.drawable.btn_play, shownButton());
		}
	}

	@Test
	public void tappedVerseIsPickedWhilePausedAndSoughtWhilePlaying() {
		// A tap while paused only picks row 10; playback starts there on the next Play.
		activity.surahList.performItemClick(null, 10, 10);
		assertEquals(10, global.highlightedVerse);
		assertFalse(activity.player.isPlaying());
		play();
		settleSeek();
		assertEquals(times[10], activity.player.getCurrentPosition());
		// A tap while playing seeks to the row's start and keeps playing.
		activity.surahList.performItemClick(null, 20, 20);
		settleSeek();
		assertTrue(activity.player.isPlaying());
		assertEquals(20, global.highlightedVerse);
		assertEquals(times[20], activity.player.getCurrentPosition());
	}

	@Test
	public void gotoTakesRowsZeroToNinetySixOnly() {
		// "5" is accepted, "" fails to parse and "97" is out of range; the extra fourth pass
		// presses Cancel with no text.
		String[] texts = {"5", "", "97"};
		for(int i = 0; i <= texts.length; i++) {
			activity.onGotoClick(null);
			AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
			if(i < texts.length)
				((EditText) shadowOf(dialog).getView()).setText(texts[i]);
			dialog.getButton(i < texts.length ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
			looper.idle();
			assertFalse(dialog.isShowing());
			assertEquals(5, global.highlightedVerse);
			assertEquals(5, activity.surahList.getSelectedItemPosition());
			// Toast counts run 0, 1, 2, then stay at 2 because Cancel shows none; the highlight
			// stays on row 5 throughout.
			assertEquals(Math.min(i, 2), ShadowToast.shownToastCount());
		}
		assertEquals("Enter between 0 - 96", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void callPausesAndResumesOnlyAudioItPaused() {
		TelephonyManager phone = activity.getSystemService(TelephonyManager.class);
		play();
		// Ringing pauses playback and idle resumes it; after the user paused, an off-hook call
		// followed by idle must not resume it.
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "1");
		assertFalse(activity.player.isPlaying());
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE, "1");
		assertTrue(activity.player.isPlaying());
		activity.playButton.performClick();
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK, "1");
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE, "1");
		assertFalse(activity.player.isPlaying());
	}

	@Test
	public void playSettingsAndACallBeforeTheLoadLeaveItToPrepareThePlayer() {
		List<Runnable> load = new ArrayList<Runnable>();
		// Holds the loading task instead of running it, so setup leaves the player null.
		ShadowPausedAsyncTask.overrideExecutor(load::add);
		ActivityController<SurahActivity> early = Robolectric.buildActivity(SurahActivity.class);
		activity = early.get();
		// The call is already in progress before the screen is created.
		shadowOf(activity.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_OFFHOOK, "1");
		early.setup();
		assertNull(activity.player);
		// Play, Stop and Settings are pressed while no player exists yet.
		activity.playButton.performClick();
		activity.stopButton.performClick();
		activity.onSettingClick(null);
		early.pause();
		// Runs the held load; play then idles the looper, which delivers its post-execute step and
		// prepares the player because it is still null.
		load.get(0).run();
		play();
		assertTrue(activity.player.isPlaying());
	}
}
