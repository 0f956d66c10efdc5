package com.solrilia.android.lsshared;

/**
 * Mutable holder with public fields, none of them validated.
 */
public class SentenceInfo {
	public String text;
	public String translation;
	public String note;
	public long startMillis;
	public int position;
}
