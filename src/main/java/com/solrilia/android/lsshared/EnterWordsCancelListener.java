/*
 * Cancel button handler for the enter-words dialog: it dismisses the dialog without changing the
 * tag filter or reloading the list.
 */
package com.solrilia.android.lsshared;

import android.app.Dialog;
import android.view.View;

class EnterWordsCancelListener implements View.OnClickListener {
    final ThemesActivity activity;
    private final Dialog dialog;

    EnterWordsCancelListener(ThemesActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
