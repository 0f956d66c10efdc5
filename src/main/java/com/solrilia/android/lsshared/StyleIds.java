/*
 * Integer constants holding style resource ids. Each value must equal the id assigned to the
 * matching style resource; a wrong value applies a different style or fails the lookup.
 */
package com.solrilia.android.lsshared;

public final class StyleIds {

	public static final int light_shadowed_text = 2131361794;
	public static final int dark_shadowed_text = 2131361795;
	public static final int light_shadowed_text_small = 2131361796;
	public static final int light_shadowed_text_smaller = 2131361797;
	public static final int light_shadowed_text_smallest = 2131361798;
	public static final int light_shadowed_text_big = 2131361799;
	public static final int light_shadowed_text_huge = 2131361800;
	public static final int glass_button = 2131361801;
	public static final int small_nav_button = 2131361802;	
	public static final int smaller_nav_button = 2131361803;
	public static final int act_button = 2131361804;	
	public static final int act_button_wide = 2131361805;
	public static final int act_button_big = 2131361806;
	/**
	 * This constant is declared before caption_button, although its value is one higher.
	 */
	public static final int act_button_free_small = 2131361808;
	public static final int caption_button = 2131361807;
	public static final int preferences = 2131361809;
	
}
