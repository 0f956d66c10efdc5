// Stand-in for the Play services class com.google.android.gms.common.GooglePlayServicesUtil: the
// availability check and its error dialog.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public final class GooglePlayServicesUtil {
    /** The availability code: 0, services available. */
    public static int isGooglePlayServicesAvailable(Context context) {
        return 0;
    }

    /** The error dialog for an availability code. */
    public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("Google Play services are not available (" + errorCode + ")")
                .create();
    }
}
