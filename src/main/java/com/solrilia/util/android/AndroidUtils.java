/*
 * Static helpers for Android activities and devices: converting sp to pixels, naming and looking
 * up locales, showing and dismissing dialogs only while the activity is not finishing, a
 * one-button message dialog, a network check, a scan of installed packages, and a file copy that
 * returns false on failure instead of throwing.
 */
package com.solrilia.util.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Locale;

import com.solrilia.util.common.Logger;

public class AndroidUtils {
    /**
     * Multiplies by the display's scaledDensity, which follows the user's font size setting; for
     * example 18 sp at scaledDensity 1.5 gives 27 px.
     */
    public static float spToPx(DisplayMetrics metrics, float sp) {
        return sp * metrics.scaledDensity;
    }

    public static String getLocaleDisplayName(Locale locale) {
        String country = locale.getDisplayCountry();
        // A locale with no country, or one whose country has no display name, gives just the
        // language name; otherwise the result looks like English (United States).
        if (country.length() == 0) {
            return locale.getDisplayLanguage();
        }
        else {
            return locale.getDisplayLanguage() + " (" + country + ")";
        }
    }

    public static Locale parseLocale(String name) {
        // Input longer than two characters has its third character forced to '_', so pt-BR becomes
        // pt_BR before it is compared case-insensitively with each available locale's toString();
        // null means no match.
        if (name.length() > 2) {
            char[] chars = name.toCharArray();
            chars[2] = '_';
            name = new String(chars);
        }
        Locale[] locales = Locale.getAvailableLocales();
        for (int i = 0; i < locales.length; ++i) {
            if (locales[i].toString().equalsIgnoreCase(name)) {
                return locales[i];
            }
        }
        return null;
    }

    public static void showDialogSafe(Activity activity, int id) {
        // Skipped once the activity is finishing, so no managed dialog is shown for a window that
        // is going away.
        if (!activity.isFinishing()) {
            activity.showDialog(id);
        }
    }

    public static void dismissDialogSafe(Activity activity, Dialog dialog) {
        if (!activity.isFinishing()) {
            // Any exception from dismiss is logged as a warning and not rethrown, so the caller
            // carries on normally.
            try {
                dialog.dismiss();
            }
            catch (Exception e) {
                Logger.warn("AndrUtil", "dismissDialogSafe(): " + e.getMessage());
            }
        }
    }

    public static void dismissDialogSafe(Activity activity, int id) {
        if (!activity.isFinishing()) {
            // dismissDialog throws IllegalArgumentException when no dialog with this id was shown,
            // and here that case is only logged.
            try {
                activity.dismissDialog(id);
            }
            catch (IllegalArgumentException e) {
                Logger.warn("AndrUtil", "dismissDialogSafe(): IllegalArgumentException");
            }
        }
    }

    static public void showMessageDialog(Activity activity, String message) {
        if (!activity.isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(message);
            // Cancelable, so Back closes it as well as the OK button; the button's label comes
            // from the platform's string resources, and its listener only dismisses the dialog.
            builder.setCancelable(true);
            builder.setPositiveButton(activity.getResources().getString(android.R.string.ok), new DismissClickListener());
            builder.create().show();
        }
    }

    static public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // True only when the service exists, there is an active network, and that network reports
        // both available and connected; if any of these fails, the result is false.
        return (connectivityManager != null) 
        && (connectivityManager.getActiveNetworkInfo() != null) 
        && connectivityManager.getActiveNetworkInfo().isAvailable() 
        && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    static public boolean hasMarketApp(Context context) {
        boolean result = false;
        // Flags 0 asks for no extra package details; the loop stops at the first package whose
        // name equals either of the two fixed names.
        List<PackageInfo> list = context.getPackageManager().getInstalledPackages(0);
        for (PackageInfo entry : list) {
            if (entry.packageName.equals("com.google.market") || entry.packageName.equals("com.android.vending")) {
                result = true;
                break;
            }
        }
        return result;
    }

    static public boolean copyFile(File src, File dst) {
        InputStream in = null;
        OutputStream out = null;
        // Starts true and is set to false by any exception while opening, copying or closing;
        // nothing is thrown to the caller.
        boolean result = true;
        try {
            in = new FileInputStream(src);
            if (in != null) {
                // Opening dst this way creates it, or truncates an existing file, so the copy
                // replaces its earlier content.
                out = new FileOutputStream(dst.getAbsolutePath());
                if (out != null) {
                    try {
                        byte buf[] = new byte[2048];
                        int len = 0;
                        // read returns -1 only at end of stream, so the loop copies in chunks of
                        // up to 2048 bytes and skips zero-length reads.
                        while ((len = in.read(buf)) >= 0) {
                            if (len > 0) {
                                out.write(buf, 0, len);
                            }
                        }
                        out.flush();
                    }
                    finally {
                        out.close();
                    }
                }
            }
        }
        catch (Exception e) {
            result = false;
        }
        finally {
            try {
                if (in != null) {
                    in.close();
                }
            }
            catch (Exception e) {
                result = false;
            }
        }
        return result;
    }
}
