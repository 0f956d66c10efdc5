/*
 * Dialog item handler: the tapped index (0 inactive, 1 active, in the chooser's order) becomes the
 * active-state filter, and the themes list is reloaded.
 */
package com.solrilia.android.lsshared;

import android.content.DialogInterface;

class ActiveChoiceListener implements DialogInterface.OnClickListener {
    final ThemesActivity activity;

    ActiveChoiceListener(ThemesActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.app.appState.setFilterActiveState(which);
        activity.loadThemes();
    }
}
