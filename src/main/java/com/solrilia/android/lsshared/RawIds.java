/*
 * Names five int constants for raw items, holding the consecutive values 2131034112 to 2131034116
 * without repeats.
 */
package com.solrilia.android.lsshared;

public final class RawIds {
	public static final int dbeep = 2131034112;
	public static final int finish = 2131034114;
	public static final int lbeep = 2131034115;
	public static final int tada = 2131034116;
	public static final int excellent = 2131034113;
}
