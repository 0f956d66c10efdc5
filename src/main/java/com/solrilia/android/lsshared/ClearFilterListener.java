/*
 * Click handler for the clear-filter button: the activity updates app state and then redraws the
 * filter panel.
 */
package com.solrilia.android.lsshared;

import android.view.View;

class ClearFilterListener implements View.OnClickListener {
    final ThemesActivity activity;
    
    ClearFilterListener(ThemesActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(View v) {
        activity.clearFilter();
    }
}
