/*
 * Unselect-all button handler: it clears the adapter's selection through the activity and leaves
 * the mode and panels as they are.
 */
package com.solrilia.android.lsshared;

import android.view.View;

class UnselectAllListener implements View.OnClickListener {
    final ThemesActivity activity;
    
    UnselectAllListener(ThemesActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(View v) {
        activity.unselectAll();
    }
}
