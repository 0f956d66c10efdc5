/*
 * Plain holder of a lang value and a text, filled by subclasses such as SentenceTranslation.
 */
package com.solrilia.android.lsshared;

public class LocalizedText {

	public String lang;
	public String text;
	
}
