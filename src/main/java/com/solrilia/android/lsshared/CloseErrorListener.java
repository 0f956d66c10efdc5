/*
 * Close button handler for the error dialog, which is not cancelable: it dismisses the dialog,
 * then resets the shared app-state value to 0.
 */
package com.solrilia.android.lsshared;

import android.app.Dialog;
import android.view.View;

class CloseErrorListener implements View.OnClickListener {
    final ThemesActivity activity;
    private final Dialog dialog;

    CloseErrorListener(ThemesActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
        activity.app.appState.setValue(0);
    }
}
