package com.solrilia.util.android.google.ads;

/**
 * Fired with true from a home banner click and with false from the listener's onAdOpened().
 */
public interface OnAdClickListener
{
	/**
	 * process clicks on the panel->any banner
	 * @param panel
	 * @param clicked true when the home banner was clicked, false when 
	 * the ad was opened
	 */
	void onAdAction(AdPanel panel, boolean clicked);
}
