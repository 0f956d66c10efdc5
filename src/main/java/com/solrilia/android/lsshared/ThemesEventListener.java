/*
 * Bridges app-state events to the UI thread: event 15 posts a themes reload, event 40 posts the
 * importing dialog, and other events are ignored. It returns true for every event.
 */
package com.solrilia.android.lsshared;

import com.solrilia.util.common.ValidatedInt;
import com.solrilia.util.common.Validator;

class ThemesEventListener implements Validator {
    final ThemesActivity activity;
    
    ThemesEventListener(ThemesActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean validate(ValidatedInt value, int event, Object data) {
        switch (event) {
            case 15:
                activity.runOnUiThread(new ReloadThemesRunnable(this));
                break;
            case 40:
                activity.runOnUiThread(new ImportDialogRunnable(this));
                break;
        }
        return true;
    }
}
