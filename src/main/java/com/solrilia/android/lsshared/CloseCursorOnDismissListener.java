/*
 * Closes the sentences cursor when its dialog is dismissed by any route, so the cursor lives
 * exactly as long as the dialog that lists it.
 */
package com.solrilia.android.lsshared;

import android.content.DialogInterface;
import android.database.Cursor;

class CloseCursorOnDismissListener implements DialogInterface.OnDismissListener {
    final ThemesActivity activity;
    private final Cursor cursor;

    CloseCursorOnDismissListener(ThemesActivity activity, Cursor cursor) {
        this.activity = activity;
        this.cursor = cursor;
    }

    public void onDismiss(DialogInterface dialog) {
        cursor.close();
    }
}
