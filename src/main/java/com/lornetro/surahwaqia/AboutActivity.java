package com.lornetro.surahwaqia;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * Shows the app's name and the credit for its text data.
 */
public class AboutActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_about);
	}
}
