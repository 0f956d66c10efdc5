/*
 * Click handler for the OK button in delete mode: it deletes the selected themes through app
 * state, then turns selection off.
 */
package com.solrilia.android.lsshared;

import android.view.View;

class DeleteSelectedListener implements View.OnClickListener {
    final ThemesActivity activity;
    
    DeleteSelectedListener(ThemesActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(View v) {
        activity.deleteSelected();
        activity.setSelectionMode(false);
    }
}
