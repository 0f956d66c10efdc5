package com.solrilia.util.android.google.ads;

/**
 * Runnable that requests a new ad for the panel
 */
class RetryAdLoad implements Runnable
{
	final AdPanelListener listener;

	
	/**
	 * Holds the listener so it can reach the panel when the handler runs it.
	 */
	RetryAdLoad(final AdPanelListener listener)
	{
		this.listener = listener;
	}

	
	@Override
	public void run()
	{
		// Runs on the panel's handler thread; requestAd() skips the request if the AdView was
		// removed.
		listener.panel.requestAd();
	}
}
