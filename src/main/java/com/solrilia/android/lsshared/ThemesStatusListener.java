package com.solrilia.android.lsshared;

import com.solrilia.util.common.ChangeListener;
import com.solrilia.util.common.ValidatedInt;

/**
 * Receives status changes and posts them to the UI thread. It always returns true.
 */
class ThemesStatusListener implements ChangeListener {
    final ThemesActivity activity;
    
    ThemesStatusListener(ThemesActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean onChange(ValidatedInt value, int oldValue, int newValue) {
        activity.runOnUiThread(new OperationDoneRunnable(this, oldValue, newValue));
        return true;
    }
}
