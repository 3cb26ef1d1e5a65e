package com.lornetro.surahwaqia;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tapped row goes to playVerse: playback jumps to it, or while paused it is picked for the next
 * Play.
 */
class VerseClickListener implements AdapterView.OnItemClickListener {
	final SurahActivity surahActivity;
	VerseClickListener(SurahActivity sa) {
		surahActivity = sa;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		surahActivity.playVerse(position, false);
	}
}
