package com.solrilia.android.lsshared;

import android.app.Activity;
import android.content.DialogInterface;

import java.util.ArrayList;

class NextHintDismissListener implements DialogInterface.OnDismissListener {
    final DisplayHintsManager listener;
    private final Activity activity;
    private final ArrayList files;

    NextHintDismissListener(DisplayHintsManager listener, Activity activity, ArrayList files) {
        this.listener = listener;
        this.activity = activity;
        this.files = files;
    }

    /**
     * On dismiss, passes the activity and the file list to showFirst.
     */
    public void onDismiss(DialogInterface dialog) {
        listener.showFirst(activity, files);
    }
}
