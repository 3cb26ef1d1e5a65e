package com.lornetro.surahwaqia;

import android.graphics.Color;
import android.os.AsyncTask;

/**
 * Reads the settings off the main thread, then on it fills the list, colours the screen and, on
 * the first load or when Settings changed the reciter, prepares that reciter's player.
 */
class SurahLoadTask extends AsyncTask<String, Void, Void> {
	final SurahActivity surahActivity;
	SurahLoadTask(SurahActivity sa) {
		surahActivity = sa;
	}
	@Override
	protected Void doInBackground(String... params) {
		surahActivity.loadSettings();
		return null;
	}
	@Override
	protected void onPostExecute(Void result) {
		surahActivity.loadVerses();
		surahActivity.mainLayout.setBackgroundColor(Color.parseColor(((GlobalClass) surahActivity.getApplication()).backgroundColor));
		// The first load always prepares a player, even when Settings was opened before it ended.
		if(surahActivity.player == null || surahActivity.reciter != surahActivity.savedReciter)
			surahActivity.preparePlayer();
		surahActivity.returningFromSettings = false;
	}
}
