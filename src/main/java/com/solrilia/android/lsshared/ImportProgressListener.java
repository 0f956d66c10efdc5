package com.solrilia.android.lsshared;

import com.solrilia.util.common.ChangeListener;
import com.solrilia.util.common.ValidatedInt;

/**
 * Receives progress and posts it to the UI thread. It always returns true.
 */
class ImportProgressListener implements ChangeListener {
    final ThemesActivity activity;
    
    ImportProgressListener(ThemesActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean onChange(ValidatedInt value, int oldValue, int newValue) {
        activity.runOnUiThread(new ImportProgressRunnable(this, oldValue, newValue));
        return true;
    }
}
