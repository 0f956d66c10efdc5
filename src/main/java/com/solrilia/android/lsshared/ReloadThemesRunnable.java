/*
 * Posted to the UI thread on event 15 to requery the themes and rebind the list.
 */
package com.solrilia.android.lsshared;

class ReloadThemesRunnable implements Runnable {
    final ThemesEventListener listener;
    
    ReloadThemesRunnable(ThemesEventListener listener) {
        this.listener = listener;
    }
    
    @Override
    public void run() {
        listener.activity.loadThemes();
    }
}
