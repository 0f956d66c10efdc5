/*
 * OK button handler for the message dialog, which is not cancelable, so this button is its only
 * way out.
 */
package com.solrilia.android.lsshared;

import android.app.Dialog;
import android.view.View;

class MessageOkListener implements View.OnClickListener {
    final ThemesActivity activity;
    private final Dialog dialog;

    MessageOkListener(ThemesActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
