package com.solrilia.android.lsshared;

/**
 * Plain mutable holder with unchecked fields; nothing ties themeId to id.
 */
public class SentenceEntry {
	
	public String title;
	public String keywords;
	
	public int sequence; 
	public int status;
	
	public long id;
	public long themeId;
	
}
