/*
 * Plain mutable data holder whose public fields are set without any checks.
 */
package com.solrilia.android.lsshared;

public class SentenceInfo {
	public String title;
	public String lang;
	public String description;
	public long id;
	public int version;
}
