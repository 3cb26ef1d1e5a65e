/*
 * Handles Cancel in the Go to dialog by hiding the soft keyboard opened for the number field and
 * then cancelling the dialog; the Ok handler extends it to reuse its fields and hideKeyboard.
 */
package com.lornetro.surahwaqia;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Cancel in the Go to dialog: hides the keyboard and closes the dialog.
 */
class GotoCancelListener implements DialogInterface.OnClickListener {
	final SurahActivity surahActivity;
	final EditText input;
	GotoCancelListener(SurahActivity sa, EditText input) {
		surahActivity = sa;
		this.input = input;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		hideKeyboard();
		dialog.cancel();
	}
	void hideKeyboard() {
		// The input's window token picks the window whose keyboard to hide; flags 0 means no extra
		// conditions.
		InputMethodManager imm = (InputMethodManager) surahActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
	}
}
