/*
 * Chains hint dialogs. Each dismissal asks the hints manager to show the first hint from the
 * stored id list, for the same activity.
 */
package com.solrilia.android.lsshared;

import android.app.Activity;
import android.content.DialogInterface;

import java.util.ArrayList;

class NextHintDismissListener implements DialogInterface.OnDismissListener {
    final DisplayHintsManager manager;
    private final Activity activity;
    /**
     * Raw list held by reference as passed in, so showFirst sees the caller's list.
     */
    private final ArrayList ids;

    NextHintDismissListener(DisplayHintsManager manager, Activity activity, ArrayList ids) {
        this.manager = manager;
        this.activity = activity;
        this.ids = ids;
    }

    /**
     * On dismiss, passes the activity and the remaining ids to showFirst.
     */
    public void onDismiss(DialogInterface dialog) {
        manager.showFirst(activity, ids);
    }
}
