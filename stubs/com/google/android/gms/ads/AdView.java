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

    /** Loads an ad (the SDK's loadAd): none is to be had, so the load fails with no fill. */
    public void a(AdRequest request) {
        if (!destroyed && adListener != null) {
            adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    /** Destroys the view (the SDK's destroy): later loads do nothing. */
    public void a() {
        destroyed = true;
    }
}
