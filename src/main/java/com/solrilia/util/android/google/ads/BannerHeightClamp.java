package com.solrilia.util.android.google.ads;

/**
 * A Runnable designed to delay checking whether the advertisement is 
 * taller than the panel's maximum banner height, and to limit its 
 * height if so.
 */
class BannerHeightClamp implements Runnable
{
	final AdPanelListener listener;
	
	BannerHeightClamp(final AdPanelListener listener)
	{
		this.listener = listener;
	}


	@Override
	public void run()
	{
		// Runs 200 ms after the ad is shown so layout has measured it; before layout getHeight()
		// is 0 and nothing changes.
		int desiredHeight = listener.panel.adView.getHeight();
		int maxHeight = (int) (listener.panel.maxBannerHeight * listener.panel.metrics.density);
		// Only shrinks: an ad shorter than the limit keeps its own height.
		if (desiredHeight > maxHeight)
		{
			android.view.ViewGroup.LayoutParams params = listener.panel.adView.getLayoutParams();
			params.height = maxHeight;
			listener.panel.adView.setLayoutParams(params);
		}		
	}
}
