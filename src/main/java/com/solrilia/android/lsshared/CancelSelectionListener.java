/*
 * Cancel button handler: it returns the themes screen to mode 0, which clears the selection and
 * hides the selection panels.
 */
package com.solrilia.android.lsshared;

import android.view.View;

class CancelSelectionListener implements View.OnClickListener {
    final ThemesActivity activity;
    
    CancelSelectionListener(ThemesActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(View v) {
        activity.setMode(0);
    }
}
