/*
 * Click handler for the OK button in deactivate mode: it marks the selected themes inactive, then
 * turns selection off.
 */
package com.solrilia.android.lsshared;

import android.view.View;

class DeactivateSelectedListener implements View.OnClickListener {
    final ThemesActivity activity;
    
    DeactivateSelectedListener(ThemesActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(View v) {
        activity.deactivateSelected();
        activity.setSelectionMode(false);
    }
}
