/*
 * Posted to the UI thread on event 40 to show the importing dialog or refresh its text.
 */
package com.solrilia.android.lsshared;

class ImportDialogRunnable implements Runnable {
    final ThemesEventListener listener;
    
    ImportDialogRunnable(ThemesEventListener listener) {
        this.listener = listener;
    }
    
    @Override
    public void run() {
        listener.activity.showImportingDialog();
    }
}
