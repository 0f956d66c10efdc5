/*
 * Cancel button handler for the delete confirmation dialog: it only dismisses the dialog, so the
 * theme is left untouched.
 */
package com.solrilia.android.lsshared;

import android.app.Dialog;
import android.view.View;

class DeleteCancelListener implements View.OnClickListener {
    final ThemesActivity activity;
    private final Dialog dialog;

    DeleteCancelListener(ThemesActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
