/*
 * Confirm button handler for the single-theme delete dialog built by confirmDeleteTheme: it
 * dismisses the dialog, then asks app state to delete the theme whose id was captured at
 * construction.
 */
package com.solrilia.android.lsshared;

import android.app.Dialog;
import android.view.View;

class ConfirmDeleteListener implements View.OnClickListener {
    final ThemesActivity activity;
    private final Dialog dialog;
    private final long themeId;

    ConfirmDeleteListener(ThemesActivity activity, Dialog dialog, long themeId) {
        this.activity = activity;
        this.dialog = dialog;
        this.themeId = themeId;
    }

    public void onClick(View v) {
        dialog.dismiss();
        activity.app.appState.deleteTheme(themeId);
    }
}
