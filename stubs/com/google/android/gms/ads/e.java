// Stand-in for the renamed Google Mobile Ads class com.google.android.gms.ads.e that holds the
// standard ad sizes; only f, the banner size the app asks for, is used.
package com.google.android.gms.ads;

public final class e {
    /** The standard banner, 320 x 50 dip. */
    public static final AdSize f = new AdSize(320, 50);
}
