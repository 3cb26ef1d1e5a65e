/*
 * Robolectric tests of the reading screen and the data behind it: the adapter's rows, the effect
 * of a stored switch, restoring the last-read row after the screen is recreated, the About credit,
 * the parser's sura filter and the store's fallbacks. The screen tests open it through
 * AppLauncher.openReadingScreen, which registers the recordings and runs the loading task inline.
 */
package com.lornetro.surahwaqia;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.util.Xml;
import android.view.View;
import android.widget.ListAdapter;

import com.lornetro.data.VerseParser;
import com.lornetro.model.Verse;
import com.lornetro.storage.PreferenceStore;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class ReadingScreenTest {
	@Test
	public void listsBismillahAndTheNinetySixVerses() throws Exception {
		ListAdapter rows = AppLauncher.openReadingScreen().get().surahList.getAdapter();
		// 97 rows: the bismillah at position 0, then verses 1 to 96, so the last verse is at 96.
		assertEquals(97, rows.getCount());
		assertTrue(((Verse) rows.getItem(0)).translation.startsWith("In the name of Allah"));
		Verse first = (Verse) rows.getItem(1);
		assertEquals("إِذَا وَقَعَتِ ٱلۡوَاقِعَةُ", first.arabic);
		assertEquals("When the Occurrence occurs", first.translation);
		assertEquals("Itha waqaAAati alwaqiAAatu", first.transliteration);
		assertEquals("Fasabbih biismi rabbika alAAatheemi", ((Verse) rows.getItem(96)).transliteration);
	}

	@Test
	public void storedTranslationOffHidesIt() throws Exception {
		// Arguments in order: fontIndex 1, sizes 0, empty colours, reciter 1, translation off,
		// transliteration on, face 1; stored before the screen opens so its load reads them.
		new PreferenceStore(RuntimeEnvironment.getApplication()).saveSettings(1, 0, 0, "", "", 1, false, true, 1);
		SurahActivity activity = AppLauncher.openReadingScreen().get();
		// A null row makes the adapter inflate a fresh view bound with the loaded settings.
		View row = activity.surahList.getAdapter().getView(1, null, activity.surahList);
		assertEquals(View.GONE, row.findViewById(R.id.tv_verse_translation).getVisibility());
		assertEquals(View.VISIBLE, row.findViewById(R.id.tv_verse_transliteration).getVisibility());
	}

	@Test
	public void lastReadReturnsToTheRowLeftOnTop() throws Exception {
		ActivityController<SurahActivity> first = AppLauncher.openReadingScreen();
		// With nothing stored, lastRead reads -1, and the screen answers with a toast.
		first.get().onLastRead(null);
		assertEquals("No Last Read Saved", ShadowToast.getTextOfLatestToast());
		// Puts row 40 at the top; idling lets the list lay it out before the first screen is torn
		// down.
		first.get().surahList.setSelection(40);
		shadowOf(getMainLooper()).idle();
		first.pause().stop().destroy();
		SurahActivity next = AppLauncher.openReadingScreen().get();
		next.onLastRead(null);
		// The second screen's onLastRead highlights row 40, and after the looper runs the list has
		// scrolled it to the top.
		assertEquals(40, ((GlobalClass) next.getApplication()).highlightedVerse);
		shadowOf(getMainLooper()).idle();
		assertEquals(40, next.surahList.getFirstVisiblePosition());
	}

	@Test
	public void aboutOpensWithTheDataCredit() throws Exception {
		SurahActivity activity = AppLauncher.openReadingScreen().get();
		activity.onAboutClick(null);
		// The About screen is built from the intent the reading screen started, as Android would.
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		ArrayList<View> credit = new ArrayList<View>();
		// findViewsWithText matches the text as a case-insensitive substring; exactly one view
		// must carry the credit.
		about.getWindow().getDecorView().findViewsWithText(credit, "quran-json 3.1.2", View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, credit.size());
	}

	@Test
	public void parserTakesOnlyTheAskedSura() throws Exception {
		XmlPullParser parser = Xml.newPullParser();
		// Three suras: only the one whose index is "56" counts, because inSurah is set again at
		// every sura start tag, so ayas of 5 and 57 are skipped.
		parser.setInput(new StringReader("<quran><sura index=\"5\"><aya text=\"a\"/></sura><sura index=\"56\"><aya text=\"b\"/>"
				+ "<aya text=\"c\"/></sura><sura index=\"57\"><aya text=\"d\"/></sura></quran>"));
		// The Context is passed as null because parseVerses never uses it.
		assertEquals(Arrays.asList("bism", "b", "c"), VerseParser.parseVerses(null, parser, 56, "bism"));
	}

	@Test
	public void storeGivesFirstStartValues() {
		PreferenceStore prefs = new PreferenceStore(RuntimeEnvironment.getApplication());
		// Map.of equals the returned HashMap when the keys and values match, regardless of map
		// type.
		assertEquals(Map.of("translation", true, "transliteration", true), prefs.getSwitchSettings());
		assertEquals(Map.of("fontColor", "", "backgrndColor", ""), prefs.getColorSettings());
		assertEquals(Map.of("fontIndex", -1, "fontArabic", 0, "fontEnglish", 0, "reciter", 1, "lastRead", -1, "faceArabic", 1),
				prefs.getFontSettings());
	}
}
