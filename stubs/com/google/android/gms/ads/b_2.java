// Stand-in for the renamed Google Mobile Ads class com.google.android.gms.ads.b_2; a is the
// test-device id that stands for the emulator.
package com.google.android.gms.ads;

public final class b_2 {
    public static final String a = "B3EEABB8EE11C2BE770B684D95219ECB";
}
