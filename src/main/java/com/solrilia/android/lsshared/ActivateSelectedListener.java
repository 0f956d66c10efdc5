/*
 * Click handler for the OK button in activate mode: it marks the selected themes active, then
 * turns selection off.
 */
package com.solrilia.android.lsshared;

import android.view.View;

class ActivateSelectedListener implements View.OnClickListener {
    final ThemesActivity activity;
    
    ActivateSelectedListener(ThemesActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(View v) {
        activity.activateSelected();
        activity.setSelectionMode(false);
    }
}
