/*
 * Shows a preview of verse text and lets the user choose font size, Arabic face, text and
 * background colours, reciter, and the translation and transliteration switches. onCreate binds
 * the views and calls loadSettings, which reads stored values and the per-device size tables from
 * GlobalClass into fields. Button taps and seek-bar moves then change only those fields and the
 * preview. Nothing is written until the save or reset button, each of which stores all fields in
 * one saveSettings call and finishes the activity.
 */
package com.lornetro.surahwaqia;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ads.helper.AdHelper;
import com.google.android.gms.ads.AdView;
import com.lornetro.storage.PreferenceStore;

import java.util.HashMap;

public class SettingsActivity extends Activity implements SeekBar.OnSeekBarChangeListener{
	
	// resource variables
	SeekBar seekBar;	
	TextView arabicText, translationText;
	LinearLayout textLayout;
	ImageView reciter1Image, reciter2Image, reciter3Image, translationImage;
	ImageView transliterationImage;
	PreferenceStore prefs;
	AdView adView;
	AdHelper adHelper;
	ImageView adImage;
	
	
	// preference variables
	int fontIndex = -1;
	/**
	 * Sizes shown in the preview; taken from preferences or looked up in the size tables at
	 * fontIndex.
	 */
	int arabicTextSize, translationTextSize;
	/**
	 * Reciter number matching the three radio images; any value other than 1 or 2 shows the third
	 * as checked.
	 */
	int reciter = 1;
	/**
	 * Colour strings given to Color.parseColor or matched against fixed hex values; an empty
	 * stored string means the default.
	 */
	String fontColor, backgroundColor;
	boolean translation = true;
	boolean transliteration = true;
	
	// other controller variables
	int[] currentSizes = new int [0];										// current selected array according to font-type
	int[] arabicSizesPadded = new int [0];								// size array for padded type font
	int[] arabicSizesPlain = new int [0];									// size array for plain type font
	
	/**
	 * Top padding for face 2; loadSettings replaces it by device size: 40 small, 50 medium, 30
	 * large.
	 */
	int fontPadding = 15;
	/**
	 * Arabic face code from 1 to 3; faces 2 and 3 both use the padded size table.
	 */
	int faceArabic = 1;
	int[] translationSizes = new int [0];								// common array for translation font
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_settings);
		
		prefs = new PreferenceStore(this);
		seekBar = (SeekBar)findViewById(R.id.seek_bar);
		seekBar.setOnSeekBarChangeListener(this);
		arabicText = (TextView)findViewById(R.id.tv_arabic);
		translationText = (TextView)findViewById(R.id.tv_trans);
		textLayout = (LinearLayout)findViewById(R.id.tv_layout);
		reciter1Image = (ImageView)findViewById(R.id.img_reciter_1);
		reciter2Image = (ImageView)findViewById(R.id.img_reciter_2);
		reciter3Image = (ImageView)findViewById(R.id.img_reciter_3);
		translationImage = (ImageView)findViewById(R.id.img_translation);
		transliterationImage = (ImageView)findViewById(R.id.img_transliteration);
		
		// loadSettings needs the views bound above, because it writes sizes, colours and images
		// into them.
		loadSettings();
		initAds();
	}
	/**
	 * Both ad views start hidden; AdHelper gets the banner view and is paused, resumed and
	 * destroyed along with this activity.
	 */
	private void initAds() {	
		adView = (AdView) findViewById(R.id.adView);		
		adImage = (ImageView) findViewById(R.id.adimg);
		adView.setVisibility(View.GONE);
		adImage.setVisibility(View.GONE);
		adHelper = new AdHelper(this, adView);
	}
	public void onClickAdImage(View v) {
	}
	
	/**
	 * Reads every stored preference into fields, picks the size tables for the saved device size,
	 * then applies face, size, colour, background and check images to the preview. The GlobalClass
	 * initialize call runs before any of its arrays or typefaces are read.
	 */
	public void loadSettings() {
		((GlobalClass)getApplication()).initialize(this);
		String deviceSize = prefs.getDeviceSize();
		HashMap<String, Boolean> switchSettings = prefs.getSwitchSettings();
		HashMap<String, String> colorSettings = prefs.getColorSettings();
		HashMap<String, Integer> fontSettings = prefs.getFontSettings();
		
		// Each key must be present, because the Boolean and Integer map values are unboxed into
		// primitives.
		translation = switchSettings.get("translation");
		transliteration = switchSettings.get("transliteration");
		fontColor = colorSettings.get("fontColor");
		backgroundColor = colorSettings.get("backgrndColor");
		
		fontIndex = fontSettings.get("fontIndex");
		arabicTextSize = fontSettings.get("fontArabic");
		translationTextSize = fontSettings.get("fontEnglish");
		reciter = fontSettings.get("reciter");
		faceArabic = fontSettings.get("faceArabic");
		
		
		// If the device size matches none of the three strings, the size tables stay zero-length
		// and fontPadding keeps 15.
		if(deviceSize.equals("small")) {
			fontPadding = 40;
			arabicSizesPadded = ((GlobalClass)getApplication()).smallPaddedSizes;
			arabicSizesPlain = ((GlobalClass)getApplication()).smallPlainSizes;
			translationSizes = ((GlobalClass)getApplication()).smallTranslationSizes;
			
		}
		else if(deviceSize.equals("medium")) {
			fontPadding = 50;
			arabicSizesPadded = ((GlobalClass)getApplication()).mediumPaddedSizes;
			arabicSizesPlain = ((GlobalClass)getApplication()).mediumPlainSizes;
			translationSizes = ((GlobalClass)getApplication()).mediumTranslationSizes;
		}
		else if(deviceSize.equals("large")) {
			fontPadding = 30;
			arabicSizesPadded = ((GlobalClass)getApplication()).largePaddedSizes;
			arabicSizesPlain = ((GlobalClass)getApplication()).largePlainSizes;
			translationSizes = ((GlobalClass)getApplication()).largeTranslationSizes;
		}
		// Besides the preview, the chosen face's typeface and top padding are also stored on the
		// shared application object.
		if(faceArabic == 1) { 			// plain size
			currentSizes = arabicSizesPlain;
			((GlobalClass)getApplication()).arabicTopPadding = 0;
			((GlobalClass)getApplication()).arabicTypeface = ((GlobalClass)getApplication()).plainTypeface ;
			arabicText.setPadding(0, 0, 0, 0);
			arabicText.setTypeface(((GlobalClass)getApplication()).plainTypeface );
		}
		else if(faceArabic == 2) {		// with padding
			currentSizes = arabicSizesPadded;
			((GlobalClass)getApplication()).arabicTopPadding = fontPadding;
			((GlobalClass)getApplication()).arabicTypeface = ((GlobalClass)getApplication()).paddedTypeface;
			arabicText.setPadding(0, fontPadding, 0, 0);
			arabicText.setTypeface(((GlobalClass)getApplication()).paddedTypeface);
		}
		else if(faceArabic == 3) {		// without padding
			currentSizes = arabicSizesPadded;
			((GlobalClass)getApplication()).arabicTopPadding = 0;
			((GlobalClass)getApplication()).arabicTypeface = ((GlobalClass)getApplication()).unpaddedTypeface;
			arabicText.setPadding(0, 0, 0, 0);
			arabicText.setTypeface(((GlobalClass)getApplication()).unpaddedTypeface);
		}
		
		// -1 means no size was saved: index 2 is used and both sizes come from the tables,
		// currentSizes[2] and translationSizes[2]. setProgress runs after the sizes are applied.
		// When it changes the bar's value, onProgressChanged sets both sizes again from the tables
		// at that index.
		if(fontIndex == -1) {
			fontIndex = 2;
			arabicTextSize =  currentSizes[fontIndex];
			translationTextSize = translationSizes[fontIndex];
			arabicText.setTextSize(arabicTextSize);
			translationText.setTextSize(translationTextSize);
			seekBar.setProgress(fontIndex);
		}
		else {
			arabicText.setTextSize(arabicTextSize);
			translationText.setTextSize(translationTextSize);
			seekBar.setProgress(fontIndex);
		}
		// An empty stored colour falls back to the first fontColors entry, and that value is what
		// a later save stores.
		if(fontColor.equals("")) {
			fontColor = ((GlobalClass)getApplication()).fontColors[0];
			arabicText.setTextColor(Color.parseColor(fontColor));
			translationText.setTextColor(Color.parseColor(fontColor));
		}
		else {
			arabicText.setTextColor(Color.parseColor(fontColor));
			translationText.setTextColor(Color.parseColor(fontColor));
		}
	
		// The background is matched by exact hex string to one of three drawables, and empty
		// counts as the first. Any other string leaves the layout's background unchanged.
		if(backgroundColor.equals("#E1E8ED") || backgroundColor.equals("")) {
			textLayout.setBackgroundResource(R.drawable.background_1);
		}
		else if(backgroundColor.equals("#007694")){
			textLayout.setBackgroundResource(R.drawable.background_2);
		}
		else if(backgroundColor.equals("#C7C7C7")) {
			textLayout.setBackgroundResource(R.drawable.background_3);
		}
		if(reciter == 1) {
			reciter1Image.setImageResource(R.drawable.radio_check);
			reciter2Image.setImageResource(R.drawable.radio_uncheck);
			reciter3Image.setImageResource(R.drawable.radio_uncheck);
		}
		else if(reciter == 2) {
			reciter1Image.setImageResource(R.drawable.radio_uncheck);
			reciter2Image.setImageResource(R.drawable.radio_check);
			reciter3Image.setImageResource(R.drawable.radio_uncheck);
		}
		else {
			reciter1Image.setImageResource(R.drawable.radio_uncheck);
			reciter2Image.setImageResource(R.drawable.radio_uncheck);
			reciter3Image.setImageResource(R.drawable.radio_check);
		}
		if(translation)
			translationImage.setImageResource(R.drawable.check);
		else 
			translationImage.setImageResource(R.drawable.uncheck);
		if(transliteration)
			transliterationImage.setImageResource(R.drawable.check);
		else
			transliterationImage.setImageResource(R.drawable.uncheck);
		
	}
	
	/**
	 * Each tappable view carries a number as its tag. Tags 1-3 pick a font colour, 4-6 a
	 * background, 7 and 8 toggle translation and transliteration, 9-11 choose a reciter and 12-14
	 * the Arabic face. A tag outside 1-14 does nothing, and a non-numeric tag makes parseInt
	 * throw.
	 */
	public void onButtonClick(View view) {
	    Integer buttonId =  Integer.parseInt(view.getTag().toString());
	    if (buttonId != null) {
	        switch(buttonId) {
	        	case 1: fontColor = ((GlobalClass)getApplication()).fontColors[0];
			        	arabicText.setTextColor(Color.parseColor(fontColor));
			        	translationText.setTextColor(Color.parseColor(fontColor));
	        			break;
	        	case 2: fontColor = ((GlobalClass)getApplication()).fontColors[1];
		        		arabicText.setTextColor(Color.parseColor(fontColor));
		        		translationText.setTextColor(Color.parseColor(fontColor));
		        		break;
	        	case 3: fontColor = ((GlobalClass)getApplication()).fontColors[2];
		        		arabicText.setTextColor(Color.parseColor(fontColor));
		        		translationText.setTextColor(Color.parseColor(fontColor));
		        		break;
	        	// For a choice to come back on reload, backgroundColors[0..2] must equal the hex
	        	// strings loadSettings tests for background_1 to background_3.
	        	case 4: backgroundColor = ((GlobalClass)getApplication()).backgroundColors[0];
			        	textLayout.setBackgroundResource(R.drawable.background_1);
			        	break;
	        	case 5: backgroundColor = ((GlobalClass)getApplication()).backgroundColors[1];
			        	textLayout.setBackgroundResource(R.drawable.background_2);
			        	break;
	        	case 6: backgroundColor = ((GlobalClass)getApplication()).backgroundColors[2];
			        	textLayout.setBackgroundResource(R.drawable.background_3);
			        	break;
	        	case 7: if(translation) {
	        				translation = false;
	        				translationImage.setImageResource(R.drawable.uncheck);
	        			}
	        			else {
	        				translation = true;
	        				translationImage.setImageResource(R.drawable.check);
	        			}
				        break;
	        	case 8: if(transliteration) {
				        	transliteration = false;
				        	transliterationImage.setImageResource(R.drawable.uncheck);
	        			}
	        			else {
	        				transliteration = true;
	        				transliterationImage.setImageResource(R.drawable.check);
	        			}
				        break;
	        	case 9: reciter = 1;
	        			reciter1Image.setImageResource(R.drawable.radio_check);
	        			reciter2Image.setImageResource(R.drawable.radio_uncheck);
	        			reciter3Image.setImageResource(R.drawable.radio_uncheck);
	        			break;
	        	case 10: reciter = 2;
	        			 reciter1Image.setImageResource(R.drawable.radio_uncheck);
	        			 reciter2Image.setImageResource(R.drawable.radio_check);
	        			 reciter3Image.setImageResource(R.drawable.radio_uncheck);
	        			 break;
	        	case 11: reciter = 3;
	        			 reciter1Image.setImageResource(R.drawable.radio_uncheck);
	        			 reciter2Image.setImageResource(R.drawable.radio_uncheck);
	        			 reciter3Image.setImageResource(R.drawable.radio_check);
	        			 break;
	        	// Switching face keeps fontIndex and reads the Arabic size again from the new
	        	// table; the translation size is left alone. Example: at index 2 the plain face
	        	// gives arabicSizesPlain[2], and after tag 13 it becomes arabicSizesPadded[2].
	        	case 12: faceArabic = 1;				
    			 		 currentSizes = arabicSizesPlain;
    			 		 arabicTextSize =  currentSizes[fontIndex];
    			 		 arabicText.setTextSize(arabicTextSize);
    			 		 arabicText.setPadding(0, 0, 0, 0);
    			 		 arabicText.setTypeface(((GlobalClass)getApplication()).plainTypeface);
    			 		 break;
	        	case 13: faceArabic = 2;				
	        	 		 currentSizes = arabicSizesPadded;
	        	 		 arabicTextSize =  currentSizes[fontIndex];
	        	 		 arabicText.setTextSize(arabicTextSize);
	        	 		 // Only face 2 adds top padding; fontPadding was set by device size in
	        	 		 // loadSettings.
	        	 		 arabicText.setPadding(0, fontPadding, 0, 0);
	        	 		arabicText.setTypeface(((GlobalClass)getApplication()).paddedTypeface);
	        	 		 break;
	        	 		 
	        	case 14: faceArabic = 3;				
	        			 currentSizes = arabicSizesPadded;
	        			 arabicTextSize =  currentSizes[fontIndex];
	        			 arabicText.setTextSize(arabicTextSize);
	        			 arabicText.setPadding(0, 0, 0, 0);
	        			 arabicText.setTypeface(((GlobalClass)getApplication()).unpaddedTypeface);
	        			 break;
        		}
	    }
	}
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,	boolean fromUser) {
		fontIndex = progress; // Position of Arraydata
		arabicTextSize = currentSizes[fontIndex];
		translationTextSize = translationSizes[fontIndex];
		arabicText.setTextSize(arabicTextSize);
		translationText.setTextSize(translationTextSize);
		
	}
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}
	
	/**
	 * Stores all nine fields at once, including any left as loaded, then closes the screen.
	 */
	public void onSaveButtonClick(View view) {
		prefs.saveSettings(fontIndex, arabicTextSize, translationTextSize, fontColor, backgroundColor, reciter, translation, transliteration, faceArabic);
		finish();		
	}
	
	/**
	 * Restores defaults and saves at once: the plain face at its size at index 2.
	 */
	public void onResetButtonClick(View view) {
		faceArabic =  1;
		fontIndex = 2;
		arabicTextSize =  arabicSizesPlain[fontIndex];
		translationTextSize = translationSizes[fontIndex];
		
		fontColor = ((GlobalClass)getApplication()).fontColors[0];
		backgroundColor = ((GlobalClass)getApplication()).backgroundColors[0];
		
		reciter = 1;
		translation = true;
		transliteration = false;
		// The preview is not refreshed, since the activity closes right after saving.
		prefs.saveSettings(fontIndex, arabicTextSize, translationTextSize, fontColor, backgroundColor, reciter, translation, transliteration, faceArabic);
		finish();	
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		adHelper.pause();
	}
	@Override
	protected void onResume() {	
		super.onResume();
		adHelper.resume();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		adHelper.destroy();	
	}
}
