package com.solrilia.util.android.google.ads;

/**
 * Fired with true after a failed load, once a retry is scheduled, and with false from the
 * listener's onAdLoaded().
 */
public interface OnAdShowListener
{
	/**
	 * indicate the ad status change between showing the home banner
	 * and showing the loaded ad
	 * @param panel
	 * @param showing true when the home banner is shown because the ad 
	 * failed to load, false when the ad is shown
	 */
	void onAdStatus(AdPanel panel, boolean showing);
}
