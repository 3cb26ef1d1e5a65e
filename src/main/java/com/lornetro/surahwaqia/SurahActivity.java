/*
 * Reading and playback screen for surah 56. It loads Arabic text, translation and transliteration
 * from XML resources into a list and plays one reciter's audio while highlighting the verse being
 * recited. Highlighting compares the player's position with a per-reciter array of verse start
 * times, polled by VerseTicker through the shared handler. verseIndex marks the next start not yet
 * reached. CallStateListener, the goto dialog listeners and VerseClickListener are given this
 * activity. Opening settings sets a flag so that onResume loads the data again.
 */
package com.lornetro.surahwaqia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ads.helper.AdHelper;
import com.ads.listener.AdEventListener;
import com.google.android.gms.ads.AdView;
import com.lornetro.data.SurahAdapter;
import com.lornetro.data.VerseParser;
import com.lornetro.model.Verse;
import com.lornetro.storage.PreferenceStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class SurahActivity extends Activity implements MediaPlayer.OnCompletionListener, AdEventListener {
	// resource variables
	ListView surahList;
	ImageView playButton, stopButton, adImage;
	PreferenceStore prefs;
	RelativeLayout mainLayout;
	SurahAdapter surahAdapter;
	MediaPlayer player;

	// callback thread variable, required for verse highlight
	final Handler handler = new Handler();
	
	// phone receiver required to pause and resume audio
	TelephonyManager telephony;
	
	// translator variables
	XmlPullParser parser;

	// preference variables
	int surahNumber = 56;
	/**
	 * 0 while paused or stopped, 1 while playing; onPlayClick uses it to choose between starting
	 * and pausing.
	 */
	int playState = 0;
	/**
	 * Index into verseTimes of the next verse to highlight; it moves forward each time a verse
	 * start is passed.
	 */
	int verseIndex = 0;
		
	int fontIndex,  padding = 15;
	int faceArabic = 1;
	int reciter = 1;
	int savedReciter = 0;
	/**
	 * Position loaded from preferences; -1 means none was saved.
	 */
	int lastRead = -1;
	boolean pausedByCall = false;
	boolean translation = true;
	boolean exiting = false;
	boolean transliteration = true;
	boolean returningFromSettings = false;
	/**
	 * Set when a verse is chosen while paused; the next play seeks to that verse's start instead
	 * of carrying on where it stopped.
	 */
	boolean pendingResume = false;

	String fontColor, backgroundColor, interstitialId;
	int arabicSize, translationSize;
	
	int[] verseTimes = new int[0]; 			// array for verse time, filled when reciter changes
	
	AdView adView;
	AdHelper adHelper;
	
	// Listens for incoming calls
	PhoneStateListener phoneListener = new CallStateListener(this);
	/**
	 * Polling runnable shared with CallStateListener; each post made outside the ticker first
	 * removes it, so only one copy is queued.
	 */
	Runnable progressTicker = new VerseTicker(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		prefs = new PreferenceStore(this);
		mainLayout = (RelativeLayout)findViewById(R.id.main_layout);
		surahList = (ListView) findViewById(R.id.listView_surah);
		playButton = (ImageView) findViewById(R.id.btn_play);
		stopButton = (ImageView) findViewById(R.id.btn_stop);
		adImage = (ImageView) findViewById(R.id.adimg);
		adView = (AdView) findViewById(R.id.adView);
		adImage.setVisibility(View.GONE);
		adView.setVisibility(View.GONE);
		
		interstitialId = getResources().getString(R.string.admob_id_intrestitial);
		adHelper = new AdHelper(this, adView);
		adHelper.setAdEventListener(this);
		// An interstitial is requested at start, and onAdClosed asks for another unless the user
		// is leaving.
		adHelper.loadInterstitial(interstitialId, true);
		((GlobalClass)getApplication()).highlightedVerse = -1;
		loadData();
		surahList.setOnItemClickListener(new VerseClickListener(this));
		telephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// The call listener is registered only when telephony is available, and removed in
		// onDestroy.
		if(telephony != null)
			telephony.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);

	}

	@Override
	public void onBackPressed() {
	
		super.onBackPressed();
		// exiting stops onAdClosed from loading another interstitial after this one closes.
		exiting = true;
		adHelper.showInterstitial();
	}

	/**
	 * Builds a dialog that takes only numbers. The OK and Cancel listeners receive the input
	 * field, and the soft keyboard is forced open so the number can be typed at once.
	 */
	public void onGotoClick(View view) {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("GO TO Ayah");
		alert.setMessage("Enter Ayah No:");
		EditText input = new EditText(this);
		input.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
		input.setHint("Enter between 0 - 96");
		alert.setView(input);

		alert.setPositiveButton("Ok", new GotoConfirmListener(this, input));
		alert.setNegativeButton("Cancel", new GotoCancelListener(this, input));
		alert.show();

		input.requestFocus();
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
	}

	/**
	 * The flag makes onPause pause playback before settings opens, and makes onResume load the
	 * data again on return.
	 */
	public void onSettingClick(View view) {
		savedReciter = reciter;
		returningFromSettings = true;
		startActivity(new Intent(this, SettingsActivity.class));
	}

	public void onAboutClick(View view) {
		startActivity(new Intent(this, AboutActivity.class));
	}
	
	
	
	
	// These below methods are required for the player
	public void playVerse(int verseToPlay, boolean scrollView) {
		handler.removeCallbacks(progressTicker);
		if(player != null) {	
			verseIndex = verseToPlay;
			if(player.isPlaying()) {
				player.pause();
				playState = 1;
				((GlobalClass) getApplication()).highlightedVerse = verseIndex;
				surahAdapter.notifyDataSetChanged();
				surahList.setSelection(((GlobalClass) getApplication()).highlightedVerse);
				player.seekTo(verseTimes[verseIndex]);
				player.start();		
				verseIndex++;
				handler.postDelayed(progressTicker, 0);
			}
			else {
				pendingResume = true;
				((GlobalClass) getApplication()).highlightedVerse = verseIndex;
				surahAdapter.notifyDataSetChanged();
				// scrollView lets callers highlight a verse without moving the list.
				if(scrollView) surahList.setSelection(((GlobalClass) getApplication()).highlightedVerse);
				
			}
		}
	}
	// stops playback and rewinds to the start
	public void stopPlayback() {
		if(player == null) return;
		handler.removeCallbacks(progressTicker);
		if(player.isPlaying())
			player.pause();

		player.seekTo(0);
		((GlobalClass) getApplication()).highlightedVerse = -1;
		surahAdapter.notifyDataSetChanged();
		playButton.setImageResource(R.drawable.btn_play);
		stopButton.setEnabled(false);
		verseIndex = 0;
		playState = 0;
	}
	/**
	 * Called by the ticker on each run. Once the player's position reaches the start time at
	 * verseIndex, that verse is highlighted and scrolled to, and the index moves on; at most one
	 * verse advances per call. Example: position 12000 with verseTimes[3] = 11500 highlights verse
	 * 3 and sets verseIndex to 4.
	 */
	final void highlightVerse() {
		int currentPosition = player.getCurrentPosition();
		if(currentPosition >= verseTimes[verseIndex]) {
			((GlobalClass) getApplication()).highlightedVerse = verseIndex;
			surahAdapter.notifyDataSetChanged();
			surahList.setSelection(((GlobalClass) getApplication()).highlightedVerse);
			verseIndex++;
		}
	}
	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		stopPlayback();
	}
	/**
	 * Releases any old player and builds one from the raw resource named after the reciter number;
	 * reciter 2 looks up surah_56_2. verseTimes switches to the same reciter's array so highlights
	 * match that recording. If no such resource exists, the new unprepared player is kept and
	 * verseTimes is unchanged.
	 */
	public void preparePlayer() {
		if(player != null) {
			player.stop();
			player.release();
		}
		verseIndex = 0;
		player = new MediaPlayer();
		int resourceId = getResources().getIdentifier("surah_56_" + reciter , "raw", getPackageName());
		if(resourceId > 0) {
			// The empty player made above is released before MediaPlayer.create returns one for
			// the resource.
			player.release();
			player = MediaPlayer.create(this, resourceId);
			player.setOnCompletionListener(this);
			if(reciter == 1)
				verseTimes = ((GlobalClass)getApplication()).reciter1VerseTimes;
			else if(reciter == 2)
				verseTimes = ((GlobalClass)getApplication()).reciter2VerseTimes;
			else if(reciter == 3)
				verseTimes = ((GlobalClass)getApplication()).reciter3VerseTimes;
		}
	}
	/**
	 * Parses the same surah from three XML resources, each with its own opening line passed to
	 * VerseParser. The lists are then paired by index into Verse objects for the adapter. The loop
	 * counts Arabic verses, so the other two lists need at least as many entries.
	 */
	public void loadVerses() {
		parser = getResources().getXml(R.xml.quran_uthmani);
		ArrayList<String> arabicVerses = VerseParser.parseVerses(this, parser, surahNumber, "\u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u064e\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u064e\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0645\u0650");
		parser = getResources().getXml(R.xml.english_translation);
		ArrayList<String> translations = VerseParser.parseVerses(this, parser, surahNumber, "In the name of Allah, the most Beneficent, the Marciful.");
		parser = getResources().getXml(R.xml.english_transliteration);
		ArrayList<String> transliterations = VerseParser.parseVerses(this, parser, surahNumber, "Bismi Allahi arrahmani arraheem");
		List<Verse> verses = new ArrayList<Verse>();
		for(int i = 0; i < arabicVerses.size(); i++) {
			verses.add(new Verse(arabicVerses.get(i), translations.get(i), transliterations.get(i)));			
		}
		arabicVerses.clear();
		translations.clear();
		transliterations.clear();
		surahAdapter = new SurahAdapter(this, verses);
		surahList.setAdapter(surahAdapter);
	}
	/**
	 * lastRead holds the first visible row saved on pause. It returns to where the list was
	 * scrolled, not necessarily to the last verse played.
	 */
	public void onLastRead(View view) {
		if(lastRead == -1) {
			Toast toast = Toast.makeText(getBaseContext(), "No Last Read Saved", Toast.LENGTH_SHORT);
			toast.show();
		}
		else {
			playVerse(lastRead, true);
			surahList.setSelection(lastRead);
		}
	}
	/**
	 * Toggles play and pause. From pause, a pending verse choice seeks to that verse's start and
	 * moves verseIndex past it; otherwise playback carries on where it stopped. The ticker is
	 * started again on play and removed on pause, and the stop button is enabled after either.
	 */
	public void onPlayClick(View view) {
		if(playState == 0 && player != null) {
			playState = 1;
			if(pendingResume) {	
				pendingResume = false;
				player.seekTo(verseTimes[verseIndex]);
				player.start();	
				surahList.setSelection(verseIndex);
				verseIndex++;
			}
			else {
				player.start();	
			}	
			handler.removeCallbacks(progressTicker);
			handler.postDelayed(progressTicker, 0);
			playButton.setImageResource(R.drawable.btn_pause);	
		}
		else if(player != null) {
			handler.removeCallbacks(progressTicker);
			if(player.isPlaying()) player.pause();
			playState = 0;
			playButton.setImageResource(R.drawable.btn_play);
		}
		stopButton.setEnabled(true);	
	}
	public void onStopClick(View view) {
		stopPlayback();
	}
	/**
	 * The loading work is handed to SurahLoadTask; both onCreate and the return from settings come
	 * through here.
	 */
	public void loadData() {
		new SurahLoadTask(this).execute("s");
	}
	
	/**
	 * Copies stored preferences into fields and into the GlobalClass display values. The
	 * translation size is chosen by device size and fontIndex, and the Arabic typeface, top
	 * padding and size by face. A stored fontIndex of -1 becomes 2 before any lookup. Example: a
	 * medium device with face 2 uses mediumPaddedSizes[2] and padding 50.
	 */
	public void loadSettings() {
		((GlobalClass)getApplication()).initialize(getApplicationContext());
		String deviceSize = prefs.getDeviceSize();
		HashMap<String, Boolean> switchSettings = prefs.getSwitchSettings();
		HashMap<String, String> colorSettings = prefs.getColorSettings();
		HashMap<String, Integer> fontSettings = prefs.getFontSettings();	
		translation = switchSettings.get("translation");
		transliteration = switchSettings.get("transliteration");
		fontColor = colorSettings.get("fontColor");
		backgroundColor = colorSettings.get("backgrndColor");	
		fontIndex = fontSettings.get("fontIndex");
		arabicSize = fontSettings.get("fontArabic");
		translationSize = fontSettings.get("fontEnglish");
		reciter = fontSettings.get("reciter");
		lastRead = fontSettings.get("lastRead");
		faceArabic = fontSettings.get("faceArabic");
		int[] arabicPadded = new int [0];
		int[] arabicPlain = new int [0];	
		if(fontIndex == -1) {fontIndex = 2;}	
		if(deviceSize.equals("small")) {
			padding = 40;
			arabicPadded = ((GlobalClass)getApplication()).smallPaddedSizes;
			arabicPlain = ((GlobalClass)getApplication()).smallPlainSizes;
			((GlobalClass)getApplication()).translationFontSize = ((GlobalClass)getApplication()).smallTranslationSizes[fontIndex];			
		}
		else if(deviceSize.equals("medium")) {
			padding = 50;
			arabicPadded = ((GlobalClass)getApplication()).mediumPaddedSizes;
			arabicPlain = ((GlobalClass)getApplication()).mediumPlainSizes;
			((GlobalClass)getApplication()).translationFontSize = ((GlobalClass)getApplication()).mediumTranslationSizes[fontIndex];
		}
		else if(deviceSize.equals("large")) {
			padding = 30;
			arabicPadded = ((GlobalClass)getApplication()).largePaddedSizes;
			arabicPlain = ((GlobalClass)getApplication()).largePlainSizes;
			((GlobalClass)getApplication()).translationFontSize = ((GlobalClass)getApplication()).largeTranslationSizes[fontIndex];
		}
		
		if(faceArabic == 1) { 			// plain size
			((GlobalClass)getApplication()).arabicTopPadding = 0;
			((GlobalClass)getApplication()).arabicTypeface = ((GlobalClass)getApplication()).plainTypeface ;
			((GlobalClass)getApplication()).arabicFontSize = arabicPlain[fontIndex];
		}
		else if(faceArabic == 2) {		// with padding
			((GlobalClass)getApplication()).arabicTopPadding = padding;
			((GlobalClass)getApplication()).arabicTypeface = ((GlobalClass)getApplication()).paddedTypeface;
			((GlobalClass)getApplication()).arabicFontSize = arabicPadded[fontIndex];
		}
		else if(faceArabic == 3) {		// without padding
			((GlobalClass)getApplication()).arabicTopPadding = 0;
			((GlobalClass)getApplication()).arabicTypeface = ((GlobalClass)getApplication()).unpaddedTypeface;
			((GlobalClass)getApplication()).arabicFontSize = arabicPadded[fontIndex];
		}
		
		// Empty stored colours fall back to the first entry of each colour array.
		if(fontColor.equals("")) {
			((GlobalClass)getApplication()).fontColor = ((GlobalClass)getApplication()).fontColors[0];
		}
		else ((GlobalClass)getApplication()).fontColor = fontColor;
		if(backgroundColor.equals("")) {
			((GlobalClass)getApplication()).backgroundColor = ((GlobalClass)getApplication()).backgroundColors[0];
		}
		else ((GlobalClass)getApplication()).backgroundColor = backgroundColor;
		
		((GlobalClass)getApplication()).showTranslation = translation;
		((GlobalClass)getApplication()).showTransliteration = transliteration;	
		
}
	public void onClickAdImage(View v) {
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		adHelper.destroy();
		if(player != null) {
			player.stop();
			player.release();
		}
		if(telephony != null)
			telephony.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
		adHelper.pause();
		handler.removeCallbacks(progressTicker);
		prefs.saveLastRead(surahList.getFirstVisiblePosition());
		if(returningFromSettings) {
			if(player != null && player.isPlaying()) {
				player.pause();
				playState = 0;
				playButton.setImageResource(R.drawable.btn_play);
			}
		}
	}
		
	
	
	@Override
	protected void onResume() {
		super.onResume();
		if(returningFromSettings) loadData();
		if(player != null)
			if(player.isPlaying()) {	
				handler.removeCallbacks(progressTicker);
				handler.postDelayed(progressTicker, 0);
			}
		adHelper.resume();
	}
	@Override
	public void onAdClosed() {
		if(!exiting)
			adHelper.loadInterstitial(interstitialId, false);		
	}
}
