// Stand-in for Google Mobile Ads' AdView (com.google.android.gms.ads.AdView): an empty view. No
// ads are served here, so every load tells the listener ERROR_CODE_NO_FILL.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** None is to be had, so the load fails with no fill. */
    public void loadAd(AdRequest request) {
        if (!destroyed && adListener != null) {
            adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    /** Later loads do nothing. */
    public void destroy() {
        destroyed = true;
    }
}
