/*
 * Declares thirty named int constants for colors, grouped as main and alternate backgrounds,
 * dialog and preference-group backgrounds, theme and sentence text, and white, red, green and blue
 * shades in light, light-high, normal and normal-light variants.
 */
package com.solrilia.android.lsshared;

public final class ColorIds {
	/**
	 * Each value is a compile-time constant, so Java copies it into every class that reads it;
	 * after changing one, recompile those classes or they keep the old number.
	 */
	public static final int bkg_main                = 2131099658;
	public static final int bkg_main_light          = 2131099659;
	public static final int alt_bkg_main            = 2131099660;
	public static final int alt_bkg_main_light      = 2131099661;
	
	public static final int dlg_bkg                 = 2131099662;
	public static final int err_dlg_bkg             = 2131099663;
	public static final int pref_group_title_bkg    = 2131099664;
	
	public static final int theme_title             = 2131099665;
	public static final int theme_description        = 2131099666;
	
	public static final int themes_title            = 2131099667;
	public static final int themes_description       = 2131099668;
	public static final int themes_language          = 2131099669;
	public static final int themes_info              = 2131099670;
	public static final int sentence                 = 2131099671;
	public static final int sentence_translation     = 2131099672;
	public static final int sentence_info            = 2131099673;
	public static final int w_light                  = 2131099674;
	public static final int w_light_high             = 2131099675;
	/**
	 * The thirty values form one unbroken run from 2131099658 to 2131099687 with no repeats; the
	 * red, green and blue pairs list the higher-numbered member first, so declaration order does
	 * not follow numeric order.
	 */
	public static final int r_light_high             = 2131099677;
	public static final int r_light                  = 2131099676;
	public static final int g_light_high             = 2131099679;
	public static final int g_light                  = 2131099678;
	public static final int b_light_high             = 2131099681;
	public static final int b_light                  = 2131099680;
	public static final int r_norm_light             = 2131099683;
	public static final int r_norm                   = 2131099682;
	public static final int b_norm_light             = 2131099685;
	public static final int b_norm                   = 2131099684;
	public static final int g_norm_light             = 2131099687;
	public static final int g_norm                   = 2131099686;
}
