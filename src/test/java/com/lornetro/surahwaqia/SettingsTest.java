/*
 * Tests SettingsActivity opened from the reading screen over a stored, non-default set of
 * settings. The setup stores those values, opens the reading screen, presses Play and then
 * Settings, pauses the reading screen as Android does when it is covered, and builds Settings from
 * the intent it started. The tests check that the preview shows the stored values, that Save and
 * Reset store what is expected, and that the reading screen reloads with the new choices,
 * including a new reciter.
 */
package com.lornetro.surahwaqia;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornetro.storage.PreferenceStore;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	GlobalClass global = (GlobalClass) RuntimeEnvironment.getApplication();
	PreferenceStore prefs = new PreferenceStore(global);
	ActivityController<SurahActivity> surah;
	SettingsActivity settings;

	/** Opens Settings with the reading screen's control, as a user does. */
	@Before
	public void openSettings() throws Exception {
		// Stored: size index 4, Arabic 32, translation 22, white font, background "#007694",
		// reciter 3, translation off, transliteration on, face 3.
		prefs.saveSettings(4, 32, 22, "#FFFFFF", "#007694", 3, false, true, 3);
		surah = AppLauncher.openReadingScreen();
		// Play is pressed first so the return test can check that going to Settings left the audio
		// paused.
		surah.get().onPlayClick(null);
		surah.get().onSettingClick(null);
		surah.pause();
		settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(surah.get()).getNextStartedActivity()).setup().get();
	}

	/** Picks font colour 2, background 3, reciter 2, face 2, transliteration off and the smallest size. */
	void choose() {
		for(String tag : new String[] {"2", "6", "10", "13", "8"})
			settings.findViewById(android.R.id.content).findViewWithTag(tag).performClick();
		// Slider position 0 picks index 0 of the size tables.
		settings.seekBar.setProgress(0);
	}

	int shownImage(int id) {
		return shadowOf(((ImageView) settings.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void previewShowsStoredSettingsAndSaveStoresTheChosenOnes() {
		// Stored index 4 on a medium device gives mediumPaddedSizes[4], 32; the comparison assumes
		// pixels equal sp at the test's default density.
		assertEquals(global.mediumPaddedSizes[4], settings.arabicText.getTextSize(), 0);
		assertEquals(Color.WHITE, settings.arabicText.getCurrentTextColor());
		assertSame(global.unpaddedTypeface, settings.arabicText.getTypeface());
		// The stored background "#007694" is backgroundColors[1], which the preview shows as
		// background_2.
		assertEquals(R.drawable.background_2, shadowOf(settings.textLayout.getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.radio_check, shownImage(R.id.img_reciter_3));
		choose();
		assertEquals(global.mediumPaddedSizes[0], settings.arabicText.getTextSize(), 0);
		assertEquals(R.drawable.uncheck, shownImage(R.id.img_transliteration));
		settings.onSaveButtonClick(null);
		assertTrue(settings.isFinishing());
		assertEquals(Map.of("translation", false, "transliteration", false), prefs.getSwitchSettings());
		// "#C7C7C7" is backgroundColors[2], the third background choice.
		assertEquals(Map.of("fontColor", global.fontColors[1], "backgrndColor", "#C7C7C7"), prefs.getColorSettings());
		// Size index 0 gives an Arabic size of 24 and a translation size of 14; Save also stores
		// lastRead as 0.
		assertEquals(Map.of("fontIndex", 0, "fontArabic", global.mediumPaddedSizes[0], "fontEnglish", global.mediumTranslationSizes[0],
				"reciter", 2, "lastRead", 0, "faceArabic", 2), prefs.getFontSettings());
	}

	@Test
	public void resetStoresTheDefaults() {
		settings.onResetButtonClick(null);
		assertTrue(settings.isFinishing());
		assertEquals(Map.of("fontColor", global.fontColors[0], "backgrndColor", global.backgroundColors[0]), prefs.getColorSettings());
		// Reset stores index 2, so Arabic mediumPlainSizes[2] is 26 and translation
		// mediumTranslationSizes[2] is 18, with reciter and face back to 1.
		assertEquals(Map.of("fontIndex", 2, "fontArabic", global.mediumPlainSizes[2], "fontEnglish", global.mediumTranslationSizes[2],
				"reciter", 1, "lastRead", 0, "faceArabic", 1), prefs.getFontSettings());
	}

	@Test
	public void returnFromSettingsPausesAudioAndReloadsWithTheNewReciter() {
		SurahActivity activity = surah.get();
		assertFalse(activity.player.isPlaying());
		choose();
		settings.onSaveButtonClick(null);
		// Resuming starts the reload; idling lets its inline background step and its post-execute
		// step finish.
		surah.resume();
		shadowOf(getMainLooper()).idle();
		assertFalse(activity.returningFromSettings);
		assertEquals(Color.parseColor("#C7C7C7"), ((ColorDrawable) activity.mainLayout.getBackground()).getColor());
		View row = activity.surahList.getAdapter().getView(1, null, activity.surahList);
		TextView arabic = (TextView) row.findViewById(R.id.tv_verse_arabic);
		assertSame(global.paddedTypeface, arabic.getTypeface());
		assertEquals(global.mediumPaddedSizes[0], arabic.getTextSize(), 0);
		assertEquals(View.GONE, row.findViewById(R.id.tv_verse_transliteration).getVisibility());
		// The verse times now come from reciter 2.
		assertSame(global.reciter2VerseTimes, activity.verseTimes);
		// The duration registered for recording 2 in AppLauncher, 181083 - 1000, shows that the
		// player was prepared again for the new reciter.
		assertEquals(global.reciter2VerseTimes[97] - 1000, activity.player.getDuration());
	}
}
