/*
 * Select-all button handler: through the activity, it calls the adapter's collectIds.
 */
package com.solrilia.android.lsshared;

import android.view.View;

class SelectAllListener implements View.OnClickListener {
    final ThemesActivity activity;
    
    SelectAllListener(ThemesActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(View v) {
        activity.selectAll();
    }
}
