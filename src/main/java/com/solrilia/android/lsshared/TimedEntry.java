package com.solrilia.android.lsshared;

/**
 * Plain mutable holder with unchecked fields; nothing ties endMillis to startMillis.
 */
public class TimedEntry {
	
	public String title;
	public String subtitle;
	
	public int count; 
	public int level;
	
	public long startMillis;
	public long endMillis;
	
}
