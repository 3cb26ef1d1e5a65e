/*
 * Stores and reads the app's settings in one private SharedPreferences file. Each setter writes
 * through an editor with apply, so the new value can be read at once while the disk write happens
 * later with no result returned. The getters build a new HashMap on each call, keyed by the same
 * strings used when saving, and fill any missing key with a fixed fallback. lastRead and the
 * device size are written on their own, while the display settings are written together in one
 * call.
 */
package com.lornetro.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * The app's stored settings. A value never stored reads as its first-start default: fontIndex and
 * lastRead -1, colours "", reciter and faceArabic 1, both text switches on.
 */
public class PreferenceStore {
	/**
	 * The store's only state; each new PreferenceStore on the same Context opens the same file.
	 */
	SharedPreferences prefs;

	public PreferenceStore(Context context) {
		// MODE_PRIVATE keeps the file to this app.
		prefs = context.getSharedPreferences("surah_settings", Context.MODE_PRIVATE);
	}

	public void saveDeviceSize(String deviceSize) {
		prefs.edit().putString("deviceSize", deviceSize).apply();
	}

	public String getDeviceSize() {
		// A device size never saved reads as "medium".
		return prefs.getString("deviceSize", "medium");
	}

	/**
	 * Kept apart from saveSettings, but read back through getFontSettings.
	 */
	public void saveLastRead(int verse) {
		prefs.edit().putInt("lastRead", verse).apply();
	}

	public void saveSettings(int fontIndex, int fontArabic, int fontEnglish, String fontColor, String backgroundColor,
			int reciter, boolean translation, boolean transliteration, int faceArabic) {
		// One editor carries all nine values, so they are written in a single apply; the
		// background colour goes under "backgrndColor", the key getColorSettings reads.
		prefs.edit().putInt("fontIndex", fontIndex).putInt("fontArabic", fontArabic).putInt("fontEnglish", fontEnglish)
			.putString("fontColor", fontColor).putString("backgrndColor", backgroundColor).putInt("reciter", reciter)
			.putBoolean("translation", translation).putBoolean("transliteration", transliteration)
			.putInt("faceArabic", faceArabic).apply();
	}

	public HashMap<String, Boolean> getSwitchSettings() {
		HashMap<String, Boolean> map = new HashMap<String, Boolean>();
		// Both switches fall back to true, so translation and transliteration show until turned
		// off.
		map.put("translation", prefs.getBoolean("translation", true));
		map.put("transliteration", prefs.getBoolean("transliteration", true));
		return map;
	}

	public HashMap<String, String> getColorSettings() {
		HashMap<String, String> map = new HashMap<String, String>();
		// Colours fall back to an empty string; these values are returned as stored, without any
		// check.
		map.put("fontColor", prefs.getString("fontColor", ""));
		map.put("backgrndColor", prefs.getString("backgrndColor", ""));
		return map;
	}

	public HashMap<String, Integer> getFontSettings() {
		HashMap<String, Integer> map = new HashMap<String, Integer>();
		// fontIndex and lastRead fall back to -1, the sizes to 0, reciter and faceArabic to 1.
		map.put("fontIndex", prefs.getInt("fontIndex", -1));
		map.put("fontArabic", prefs.getInt("fontArabic", 0));
		map.put("fontEnglish", prefs.getInt("fontEnglish", 0));
		map.put("reciter", prefs.getInt("reciter", 1));
		map.put("lastRead", prefs.getInt("lastRead", -1));
		map.put("faceArabic", prefs.getInt("faceArabic", 1));
		return map;
	}
}
