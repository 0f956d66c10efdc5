package com.solrilia.android.lsshared;

/**
 * Layout ids, separate from LayoutIds; the values must match generated resources.
 */
public final class LayoutIds2 {

	public static final int homeads = 2130968576;
	public static final int settins = 2130968577;
}
