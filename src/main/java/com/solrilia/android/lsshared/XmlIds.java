package com.solrilia.android.lsshared;

/**
 * Ids of xml resources (res/xml); the values must match generated resources.
 */
public final class XmlIds {

	public static final int homeads = 2130968576;
	public static final int settins = 2130968577;
}
