/*
 * Closes the repositories cursor when the chooser dialog is dismissed, including the dismiss that
 * an item click issues, so reads must happen before that dismiss.
 */
package com.solrilia.android.lsshared;

import android.content.DialogInterface;
import android.database.Cursor;

class RepositoryDismissListener implements DialogInterface.OnDismissListener {
    final ThemesActivity activity;
    private final Cursor cursor;

    RepositoryDismissListener(ThemesActivity activity, Cursor cursor) {
        this.activity = activity;
        this.cursor = cursor;
    }

    public void onDismiss(DialogInterface dialog) {
        cursor.close();
    }
}
