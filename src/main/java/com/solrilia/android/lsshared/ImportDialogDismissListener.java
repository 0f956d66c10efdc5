/*
 * Clears the activity's importDialog reference when the importing dialog is dismissed, so
 * showImportingDialog shows it again next time. It uses the same lock as initImportingDialog.
 */
package com.solrilia.android.lsshared;

import android.content.DialogInterface;

class ImportDialogDismissListener implements DialogInterface.OnDismissListener {
    final ThemesActivity activity;

    ImportDialogDismissListener(ThemesActivity activity) {
        this.activity = activity;
    }

    public void onDismiss(DialogInterface di) {

        synchronized (activity) {
            activity.importDialog = null;
        }
    }
}
