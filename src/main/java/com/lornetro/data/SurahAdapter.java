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
		return position;
	}

	@Override
	public View getView(int position, View row, ViewGroup parent) {
		if(row == null)
			row = LayoutInflater.from(context).inflate(R.layout.row_verse, parent, false);
		GlobalClass global = (GlobalClass) context.getApplicationContext();
		Verse verse = verses.get(position);
		int fontColor = Color.parseColor(global.fontColor);
		TextView arabic = (TextView) row.findViewById(R.id.tv_verse_arabic);
		arabic.setText(verse.arabic);
		arabic.setTypeface(global.arabicTypeface);
		arabic.setTextSize(global.arabicFontSize);
		arabic.setPadding(0, global.arabicTopPadding, 0, 0);
		arabic.setTextColor(fontColor);
		TextView translation = (TextView) row.findViewById(R.id.tv_verse_translation);
		translation.setText(verse.translation);
		translation.setTextSize(global.translationFontSize);
		translation.setTextColor(fontColor);
		translation.setVisibility(global.showTranslation ? View.VISIBLE : View.GONE);
		TextView transliteration = (TextView) row.findViewById(R.id.tv_verse_transliteration);
		transliteration.setText(verse.transliteration);
		transliteration.setTextSize(global.translationFontSize);
		transliteration.setTextColor(fontColor);
		transliteration.setVisibility(global.showTransliteration ? View.VISIBLE : View.GONE);
		row.setBackgroundColor(position == global.highlightedVerse ? HIGHLIGHT_COLOR : Color.parseColor(global.backgroundColor));
		return row;
	}
}
