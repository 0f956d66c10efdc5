package com.solrilia.android.lsshared;

/**
 * version is a boxed Integer, so it may be null; unbox it with care.
 */
public class LanguageInfo {
	public Integer version;
	public String code;
	public String name;
}
