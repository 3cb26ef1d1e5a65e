package com.lornetro.model;

/**
 * One row of the surah: the Arabic text with its translation and transliteration.
 */
public class Verse {
	public final String arabic, translation, transliteration;

	public Verse(String arabic, String translation, String transliteration) {
		this.arabic = arabic;
		this.translation = translation;
		this.transliteration = transliteration;
	}
}
