package com.solrilia.android.lsshared;

import android.app.Activity;
import android.content.DialogInterface;

import java.util.ArrayList;

class NextHintDismissListener implements DialogInterface.OnDismissListener {
    final DisplayHintsManager manager;
    private final Activity activity;
    private final ArrayList positions;

    NextHintDismissListener(DisplayHintsManager manager, Activity activity, ArrayList positions) {
        this.manager = manager;
        this.activity = activity;
        this.positions = positions;
    }

    /**
     * On dismiss, passes the activity and the remaining positions to showFirst.
     */
    public void onDismiss(DialogInterface dialog) {
        manager.showFirst(activity, positions);
    }
}
