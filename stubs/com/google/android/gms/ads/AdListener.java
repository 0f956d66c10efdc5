// Stand-in for Google Mobile Ads' AdListener (com.google.android.gms.ads.AdListener), with the
// renamed callbacks the app overrides: a() closed, b() left application, c() opened, d() loaded.
package com.google.android.gms.ads;

public abstract class AdListener {
    /** The ad was closed. */
    public void a() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    /** The ad sent the user out of the app. */
    public void b() {
    }

    /** The ad was opened. */
    public void c() {
    }

    /** The ad was loaded. */
    public void d() {
    }
}
