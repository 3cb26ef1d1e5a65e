/*
 * Binds the surah's Verse rows to list-item views, reading sizes, colours, typeface, padding and
 * which texts show from the application's GlobalClass each time a row is bound, so a changed
 * setting appears once rows are drawn again. getView reuses a recycled row when one is given,
 * fills its three text views through show, and paints the background with the highlight colour
 * only when the position equals highlightedVerse.
 */
package com.lornetro.data;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lornetro.model.Verse;
import com.lornetro.surahwaqia.GlobalClass;
import com.lornetro.surahwaqia.R;

import java.util.List;

/**
 * List rows of the surah, drawn with the settings in GlobalClass; the row at highlightedVerse gets
 * the highlight colour.
 */
public class SurahAdapter extends BaseAdapter {
	/**
	 * Used only for the row whose position equals highlightedVerse; every other row takes
	 * global.backgroundColor.
	 */
	static final int HIGHLIGHT_COLOR = Color.parseColor("#E65100");
	final Context context;
	final List<Verse> verses;

	public SurahAdapter(Context context, List<Verse> verses) {
		this.context = context;
		this.verses = verses;
	}

	@Override
	public int getCount() {
		return verses.size();
	}

	@Override
	public Verse getItem(int position) {
		return verses.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id, so ids are 0 to getCount() - 1.
		return position;
	}

	@Override
	public View getView(int position, View row, ViewGroup parent) {
		// Every field of the row is set again below on each bind, so a recycled row keeps nothing
		// from the verse it showed before.
		if(row == null)
			row = LayoutInflater.from(context).inflate(R.layout.row_verse, parent, false);
		GlobalClass global = (GlobalClass) context.getApplicationContext();
		Verse verse = verses.get(position);
		// Parsed on every bind; Color.parseColor throws IllegalArgumentException if
		// global.fontColor is not a colour string such as "#000000".
		int color = Color.parseColor(global.fontColor);
		// The Arabic line is always visible; only the translation and transliteration follow the
		// switches.
		TextView arabic = show(row, R.id.tv_verse_arabic, verse.arabic, global.arabicFontSize, color, true);
		arabic.setTypeface(global.arabicTypeface);
		arabic.setPadding(0, global.arabicTopPadding, 0, 0);
		show(row, R.id.tv_verse_translation, verse.translation, global.translationFontSize, color, global.showTranslation);
		show(row, R.id.tv_verse_transliteration, verse.transliteration, global.translationFontSize, color,
				global.showTransliteration);
		// With highlightedVerse 3, row 3 gets 0xFFE65100 and all others the background colour; -1
		// matches no row, so nothing is highlighted.
		row.setBackgroundColor(position == global.highlightedVerse ? HIGHLIGHT_COLOR : Color.parseColor(global.backgroundColor));
		return row;
	}

	/**
	 * Applies text, size in sp, colour and visibility to one child view; GONE also frees its
	 * layout space, and the view is returned so getView can add the typeface and padding.
	 */
	TextView show(View row, int id, String text, int size, int color, boolean visible) {
		TextView view = (TextView) row.findViewById(id);
		view.setText(text);
		view.setTextSize(size);
		view.setTextColor(color);
		view.setVisibility(visible ? View.VISIBLE : View.GONE);
		return view;
	}
}
