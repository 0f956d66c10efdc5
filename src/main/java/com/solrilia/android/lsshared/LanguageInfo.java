package com.solrilia.android.lsshared;

/**
 * status is a boxed Integer, so it may be null; unbox it with care.
 */
public class LanguageInfo {
	public Integer status;
	public String code;
	public String name;
}
