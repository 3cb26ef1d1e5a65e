/*
 * Pauses the reciter's audio in SurahActivity when a call rings or is answered, and resumes it
 * when the line goes idle. It shares that activity's handler, ticker and pausedByCall flag. The
 * flag links the two halves, so idle only restarts playback that this listener paused itself.
 */
package com.lornetro.surahwaqia;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class CallStateListener extends PhoneStateListener {
	final SurahActivity surahActivity;
	CallStateListener(SurahActivity sa) {
		surahActivity = sa;
	}
	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
	    // Ringing and off-hook both remove the highlight ticker before pausing, so it does not
	    // keep polling a stopped player.
	    if(state == TelephonyManager.CALL_STATE_RINGING) {
	    	surahActivity.handler.removeCallbacks(surahActivity.progressTicker);
	        if(surahActivity.player != null && surahActivity.player.isPlaying()) {
	        	surahActivity.pausedByCall = true;
	            surahActivity.player.pause();
	            
	        }
	    } else if(state == TelephonyManager.CALL_STATE_IDLE) {
	        // The ticker is posted again before start, so highlighting carries on from the current
	        // position once the call ends.
	        if(surahActivity.pausedByCall && surahActivity.player != null) {
	        	surahActivity.pausedByCall = false;
	        	surahActivity.handler.removeCallbacks(surahActivity.progressTicker);
	        	surahActivity.handler.postDelayed(surahActivity.progressTicker, 0);
	            surahActivity.player.start();
	        }
	    } else if(state == TelephonyManager.CALL_STATE_OFFHOOK) {
	    	surahActivity.handler.removeCallbacks(surahActivity.progressTicker);
	        if(surahActivity.player != null && surahActivity.player.isPlaying()) {
	        	surahActivity.pausedByCall = true;
	            surahActivity.player.pause();
	        }
	    }
	    super.onCallStateChanged(state, incomingNumber);
	}
}
