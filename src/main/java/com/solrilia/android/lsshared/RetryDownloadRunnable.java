package com.solrilia.android.lsshared;

/**
 * Runs on the UI thread after a retry. It restarts the themes download before showing the screen.
 */
class RetryDownloadRunnable implements Runnable {

    final RetryDownloadClickListener host;

    RetryDownloadRunnable(RetryDownloadClickListener listener) {
        host = listener;
    }

    public void run() {
        // This must run before showScreen, so that showScreen reads the state value as it stands
        // after the restart.
        host.activity.startThemesDownload();
        host.activity.showScreen(host.activity.app.appState.getValue());
    }

}
