/*
 * Handles the AdView's events for one AdPanel, using the panel's package-private fields directly.
 * When an ad loads, it hides the home banner, shows the ad at its natural height, schedules a
 * height check after 200 ms and calls OnAdShowListener with false. When a load fails, it logs the
 * reason, shows the home banner again, schedules a retry after 10 s on the panel's handler and
 * calls OnAdShowListener with true. Opening an ad calls OnAdClickListener with false; closing the
 * ad and leaving the app are only logged.
 */
package com.solrilia.util.android.google.ads;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.solrilia.util.common.Logger;

class AdPanelListener extends AdListener
{
	final AdPanel panel;



	AdPanelListener(final AdPanel panel)
	{
		this.panel = panel;
	}


	@Override
	public void onAdClosed()
	{
		Logger.debug("AdPanelListener", "onAdClosed()");
	}

	@Override
	public void onAdFailedToLoad(int errorCode)
	{
		// Error codes outside the four cases below leave this empty, so the log shows only the
		// number.
		String error = "";
		switch (errorCode)
		{
		case AdRequest.ERROR_CODE_INTERNAL_ERROR:
			error = "Internal error";
			break;
		case AdRequest.ERROR_CODE_INVALID_REQUEST:
			error = "Invalid request";
			break;
		case AdRequest.ERROR_CODE_NETWORK_ERROR:
			error = "Network Error";
			break;
		case AdRequest.ERROR_CODE_NO_FILL:
			error = "No fill";
			break;
		}
		Logger.warn("AdPanelListener", 
				"onAdFailedToLoad(), errorCode=" + errorCode + ", " + error);

		panel.homeAdView.setVisibility(View.VISIBLE);
		panel.adView.setVisibility(View.GONE);
		// RetryAdLoad calls panel.requestAd() after 10000 ms, and another failure lands back here,
		// so repeated failures retry every ten seconds.
		panel.handler.postDelayed(new RetryAdLoad(this), 10000);
		if (panel.onAdShowListener != null)
		{
			panel.onAdShowListener.onAdStatus(panel, true);
		}
	}

	@Override
	public void onAdLeftApplication()
	{
		Logger.debug("AdPanelListener", "onAdLeftApplication()");
	}

	@Override
	public void onAdOpened()
	{
		Logger.debug("AdPanelListener", "onAdOpened()");

		/*
		 * tell the OnAdClickListener that the ad itself was opened,
		 * with clicked set to false
		 */
		if (panel.onAdClickListener != null)
		{
			panel.onAdClickListener.onAdAction(panel, false);
		}
	}

	@Override
	public void onAdLoaded()
	{
		Logger.debug("AdPanelListener", "onAdLoaded()");

		panel.homeAdView.setVisibility(View.GONE);
		panel.adView.setVisibility(View.VISIBLE);

		// WRAP_CONTENT lets the ad take its own height; BannerHeightClamp later caps it at
		// maxBannerHeight dips times the screen density, so 90 at density 2.0 gives 180 px.
		ViewGroup.LayoutParams params = panel.adView.getLayoutParams();
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		panel.adView.setLayoutParams(params);

		/*
		 * having set the height to WRAP_CONTENT, it may get bigger than
		 * we wanted.  put a check in place
		 */
		panel.handler.postDelayed(new BannerHeightClamp(this), 200);
		if (panel.onAdShowListener != null)
		{
			panel.onAdShowListener.onAdStatus(panel, false);
		}
	}
}
