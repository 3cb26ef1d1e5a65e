/*
 * Runs highlightVerse, then posts itself again with no delay on the activity's handler, polling
 * until removed.
 */
package com.lornetro.surahwaqia;

class VerseTicker implements Runnable {
	final SurahActivity surahActivity;
	VerseTicker(SurahActivity sa) {
		surahActivity = sa;
	}
	@Override
	public void run() {
    	surahActivity.highlightVerse();
        surahActivity.handler.postDelayed(this, 0);
    }
}
