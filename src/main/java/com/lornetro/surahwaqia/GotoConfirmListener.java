package com.lornetro.surahwaqia;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Ok in the Go to dialog: a row number 0-96 goes to that verse and scrolls to it; anything else
 * only shows a message.
 */
class GotoConfirmListener extends GotoCancelListener {
	GotoConfirmListener(SurahActivity sa, EditText input) {
		super(sa, input);
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		hideKeyboard();
		int verse = -1;
		try {
			verse = Integer.parseInt(input.getText().toString());
		}
		catch (NumberFormatException e) {
			// an empty field, or too many digits: answered below like any number out of range
		}
		if(verse < 0 || verse > 96)
			Toast.makeText(surahActivity, "Enter between 0 - 96", Toast.LENGTH_SHORT).show();
		else
			surahActivity.playVerse(verse, true);
	}
}
