package com.lornetro.surahwaqia;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

/**
 * App-wide state: the display settings in force, the size tables per device size, the palettes,
 * the Arabic typefaces and each reciter's verse times.
 */
public class GlobalClass extends Application {
	/** Row of the verse being recited or picked; -1 for none. */
	public int highlightedVerse = -1;

	// Text sizes (sp) by slider position; every table has the same length, the slider's max + 1.
	public int[] smallPlainSizes = {18, 20, 22, 24, 26};
	public int[] smallPaddedSizes = {20, 22, 24, 26, 28};
	public int[] smallTranslationSizes = {12, 14, 16, 18, 20};
	public int[] mediumPlainSizes = {22, 24, 26, 28, 30};
	public int[] mediumPaddedSizes = {24, 26, 28, 30, 32};
	public int[] mediumTranslationSizes = {14, 16, 18, 20, 22};
	public int[] largePlainSizes = {28, 30, 32, 34, 36};
	public int[] largePaddedSizes = {30, 32, 34, 36, 38};
	public int[] largeTranslationSizes = {18, 20, 22, 24, 26};

	public int translationFontSize, arabicFontSize, arabicTopPadding;
	public Typeface arabicTypeface, plainTypeface, paddedTypeface, unpaddedTypeface;

	/** Matched by the font colour options 1-3 in activity_settings. */
	public String[] fontColors = {"#000000", "#FFFFFF", "#0D1B4C"};
	/** In the order of drawables background_1..3, which SettingsActivity matches them to. */
	public String[] backgroundColors = {"#E1E8ED", "#007694", "#C7C7C7"};
	public String fontColor, backgroundColor;
	public boolean showTranslation = true, showTransliteration = true;

	/**
	 * Start (ms) of each of the 97 rows in recordings surah_56_1..3, then one entry past the end of
	 * the recording, so the ticker never reads past the array.
	 */
	public int[] reciter1VerseTimes = {
		0, 1171, 2467, 3728, 5010, 6334, 7727, 9087, 10493, 11725, 13070, 14342, 15766, 17173, 18655,
		20164, 21634, 23150, 24765, 26148, 27637, 29087, 30817, 32509, 34199, 35935, 37738, 39510, 41328,
		42967, 44732, 46140, 47825, 49471, 51115, 52806, 54564, 56290, 58062, 59656, 61376, 62809, 64497,
		66157, 67814, 69518, 71289, 73029, 74815, 76422, 78155, 79550, 81248, 82908, 84566, 86269, 88040,
		89780, 91565, 93172, 94905, 96345, 98090, 99797, 101501, 103251, 105069, 106855, 108687, 110340,
		112119, 113646, 115459, 117234, 119006, 120825, 122711, 124565, 126465, 128187, 130035, 131342,
		132939, 134496, 136051, 137652, 139321, 140958, 142641, 144146, 145777, 147191, 148863, 150496,
		152127, 153804, 155548, 158261};
	public int[] reciter2VerseTimes = {
		0, 1318, 2831, 4264, 5738, 7271, 8870, 10434, 12044, 13460, 15034, 16559, 18184, 19827, 21478,
		23166, 24834, 26554, 28381, 29934, 31603, 33264, 35279, 37222, 39183, 41203, 43289, 45341, 47438,
		49337, 51398, 52968, 54880, 56710, 58557, 60464, 62437, 64375, 66359, 68156, 70115, 71721, 73656,
		75519, 77400, 79340, 81347, 83318, 85336, 87155, 89136, 90741, 92721, 94630, 96556, 98541, 100592,
		102609, 104672, 106535, 108561, 110219, 112251, 114212, 116191, 118228, 120332, 122402, 124517,
		126433, 128511, 130250, 132348, 134374, 136418, 138521, 140691, 142825, 145006, 146987, 149131,
		150602, 152416, 154157, 155916, 157735, 159620, 161471, 163367, 165064, 166923, 168529, 170457,
		172313, 174186, 176119, 178119, 181083};
	public int[] reciter3VerseTimes = {
		0, 1016, 2176, 3302, 4457, 5565, 6809, 8002, 9271, 10354, 11527, 12687, 13976, 15260, 16548,
		17831, 19115, 20451, 21858, 23057, 24353, 25671, 27216, 28736, 30263, 31748, 33368, 34938, 36583,
		38049, 39606, 40844, 42331, 43793, 45262, 46688, 48249, 49760, 51347, 52755, 54254, 55486, 56957,
		58402, 59855, 61265, 62810, 64318, 65889, 67280, 68763, 69996, 71492, 72962, 74439, 75874, 77444,
		78977, 80572, 81989, 83496, 84782, 86319, 87831, 89349, 90825, 92436, 94011, 95647, 97104, 98653,
		100009, 101625, 103205, 104791, 106335, 108015, 109657, 111362, 112888, 114515, 115664, 117061,
		118434, 119813, 121150, 122622, 124044, 125541, 126859, 128268, 129515, 130978, 132417, 133863,
		135265, 136803, 139291};

	/** Loads the Arabic typefaces from assets once. */
	public void initialize(Context context) {
		if(plainTypeface == null) {
			plainTypeface = Typeface.createFromAsset(context.getAssets(), "DejaVuSans.ttf");
			paddedTypeface = Typeface.createFromAsset(context.getAssets(), "DejaVuSans-Bold.ttf");
			unpaddedTypeface = Typeface.createFromAsset(context.getAssets(), "DejaVuSansCondensed.ttf");
		}
	}
}
