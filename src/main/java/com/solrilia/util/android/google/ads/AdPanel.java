package com.solrilia.util.android.google.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.solrilia.util.android.BannerView;

/**
 * Vertical panel that shows a home banner until an AdView has loaded, then swaps to the ad, with
 * an optional hint line above or below.
 */
public class AdPanel extends LinearLayout 
{
	private final AdPanelListener listener = new AdPanelListener(this);

	private HintPlace hintPlace = HintPlace.BOTTOM;

	private String[] testDevices;
	
	private TextView hintView;
	AdView adView;
	BannerView homeAdView;
	DisplayMetrics metrics = new DisplayMetrics();
	/**
	 * Maximum ad height in dip; the clamp turns it into pixels with the display density, e.g. 90 ×
	 * 2.0 = 180 px.
	 */
	int maxBannerHeight = 90; // dip units
	/**
	 * Created on the thread that builds the panel; the retry and height-clamp runnables are posted
	 * here.
	 */
	Handler handler = new Handler();
	
	OnAdClickListener onAdClickListener;
	/**
	 * the listener call-back when ad status changes between app
	 * display vs home display only
	 */
	OnAdShowListener onAdShowListener;
	
	public void setOnAdClickListener(OnAdClickListener listener)
	{
		onAdClickListener = listener;
	}
	
	public void setOnAdShowListener(OnAdShowListener listener)
	{
		this.onAdShowListener = listener;
	}

	
	public AdPanel(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		
		@SuppressWarnings("deprecation")
		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
			.getDefaultDisplay(); 
		// Metrics are read once, so the clamp keeps using the density seen at construction.
		display.getMetrics(metrics);

		// assume vertical orientation and center horizontally
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);

		// create the home page ad view
		homeAdView = new BannerView(context);
		homeAdView.setOnClickListener(new AdPanelClickListener(this));
		addView(homeAdView, new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		
        // create the home page ad hint view
		hintView = new TextView(context);
		hintView.setTextSize(10.0f);
		hintView.setTextColor(0xff8090a0);
		addView(hintView, new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}
	

	
	
	/*
	 * load an ad into the current AdView, adding the test devices to 
	 * the request.  Also used to retry after a failed load.
	 */
	final void requestAd()
	{
		// Without an AdView this does nothing, so a retry still pending after removeAd() sends no
		// request.
		if (adView != null)
		{
			AdRequest.Builder request = new AdRequest.Builder();
			// Null test devices are allowed and simply add none.
			if (testDevices != null)
			{
				for (String testDevice : testDevices)
				{
					request.addTestDevice(testDevice);
				}
			}
			adView.loadAd(request.build());
		}
	}
	
	
	/**
	 * remove an AdView object which completely stops 
	 * any ad requests
	 */
	public void removeAd()
	{
		if (adView != null)
		{
			removeView(adView);
			adView.destroy();
			// Clearing the field makes later requestAd() calls, including pending retries, do
			// nothing.
			adView = null;
		}
	}
	
	
	/**
	 * show a promotion banner for a particular domain
	 * @param domain
	 */
	public void showHomeBanner(int domain)
	{
		homeAdView.start(domain);
	}

	
	/**
	 * start loading an ad.  Any existing AdView is removed and replaced 
	 * by a new one; the home banner stays visible until the ad has loaded.
	 * @param testDevices 
	 */
	public void loadAd(Activity activity, 
			AdSize size,
			String unitId, 
			String[] testDevices)
	{
		// Kept so every retry reuses the same test devices.
		this.testDevices = testDevices;
		if (adView != null)
		{
			removeView(adView);
			adView.destroy();
		}

		// A fresh AdView on every call; all of them share the one listener.
		adView = new AdView(activity);
		adView.setAdUnitId(unitId);
		adView.setAdSize(size);
		adView.setAdListener(listener);
		addView(adView,  new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		homeAdView.setVisibility(View.VISIBLE);
		// The ad stays hidden and the home banner shown until the listener's onAdLoaded() swaps them.
		adView.setVisibility(View.GONE);
		
		// Must follow addView so a BOTTOM hint is moved below the new ad, not left above it.
		setAdHintPlace(hintPlace);
		requestAd();
	}
	
	
	/**
	 * set hint string visibility
	 * @param visible
	 */
	public void setHintVisible(boolean visible)
	{
		hintView.setVisibility(visible ? VISIBLE : GONE);
	}
	
	
	
	/**
	 * get the BannerView that shows the home page advertisement
	 * @return
	 */
	public BannerView getHomeAdView()
	{
		return homeAdView;
	}

	
	/**
	 * the max height 
	 * @return
	 */
	public int getMaxBannerHeight()
	{
		return maxBannerHeight;
	}

	
	/**
	 * set the location of the ad hint text place in relation to the ad
	 * @param hintPlace
	 */
	public void setAdHintPlace(HintPlace hintPlace)
	{
		this.hintPlace = hintPlace;
		if (hintView != null)
		{
			removeView(hintView);
			if (hintPlace == HintPlace.TOP)
			{
				addView(hintView, 0);
			}
			else
			{
				// After the removal, getChildCount() is the last position.
				addView(hintView, getChildCount());
			}
		}
	}
	
	
	/**
	 * set the ad hint text
	 * @param hint
	 */
	public void setAdHintText(String hint)
	{
		hintView.setText(hint);
	}
	
	
	/**
	 * set the AdPanel's View text for home page display
	 * @param textStrings
	 */
	public void setHomeAdTexts(String[] textStrings)
	{
		homeAdView.setBannerTexts(textStrings);
	}
	
	
	public void setMaxBannerHeight(int height)
	{
		maxBannerHeight = height;
	}
	
	
    @Override
	public void setVisibility(int visibility) 
	{
		super.setVisibility(visibility);
	}
}
