/*
 * Shows a splash layout for about two seconds, then hands over to SurahActivity. onCreate stores
 * the layout's device-size label through PreferenceStore for later size lookups. Meanwhile a
 * background thread sleeps and sends a message that SplashHandler turns into the switch.
 */
package com.lornetro.surahwaqia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lornetro.storage.PreferenceStore;

@SuppressLint("HandlerLeak")
public class SplashActivity extends Activity implements Runnable {	
	
	private Handler handler = new SplashHandler(this);
	TextView deviceSizeText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_splash);
		deviceSizeText = (TextView)findViewById(R.id.tv_deviceSize);
		String deviceSize = deviceSizeText.getText().toString();
		new Thread(this).start();
		PreferenceStore prefs = new PreferenceStore(this);
		prefs.saveDeviceSize(deviceSize);
		
	}
	public void onClick(View v) {
		
	}
	/**
	 * Back is ignored, so the splash cannot be left before the handoff.
	 */
	@Override
	public void onBackPressed() {
	
	}
	@Override
	public void run() {
		try {
			Thread.sleep(2000);
			handler.sendEmptyMessage(0);
		}
		catch (Exception e) {
			e.printStackTrace();
		}  
	}
}
