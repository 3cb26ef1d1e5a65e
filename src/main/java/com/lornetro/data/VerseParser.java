package com.lornetro.data;

import android.content.Context;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;

/**
 * Reads one sura from a verse file laid out as quran / sura index="n" / aya text="...".
 */
public class VerseParser {
	/**
	 * Returns the bismillah first, then the text of each aya of the sura numbered surahNumber. A file
	 * that cannot be read yields what was read before the fault.
	 */
	public static ArrayList<String> parseVerses(Context context, XmlPullParser parser, int surahNumber, String bismillah) {
		ArrayList<String> verses = new ArrayList<String>();
		verses.add(bismillah);
		boolean inSurah = false;
		try {
			for(int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if(event == XmlPullParser.START_TAG && parser.getName().equals("sura"))
					inSurah = String.valueOf(surahNumber).equals(parser.getAttributeValue(null, "index"));
				else if(event == XmlPullParser.START_TAG && inSurah && parser.getName().equals("aya"))
					verses.add(parser.getAttributeValue(null, "text"));
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return verses;
	}
}
