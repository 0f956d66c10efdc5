// Stand-in for Google Mobile Ads' AdSize (com.google.android.gms.ads.AdSize): the size of an ad
// banner in dip. No ads are served here.
package com.google.android.gms.ads;

public final class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
