// Stand-in for Google Mobile Ads' AdSize (com.google.android.gms.ads.AdSize): the size of an ad
// banner in dip, and the standard banner size the app asks for. No ads are served here.
package com.google.android.gms.ads;

public final class AdSize {
    /** The standard banner, 320 x 50 dip. */
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
