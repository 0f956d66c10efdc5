package com.solrilia.android.lsshared;

/**
 * Carries one progress snapshot to the UI thread. It keeps the DownloadTask it was given at
 * callback time.
 */
class ThemeStatusUpdater implements Runnable {

    final ThemeInstallCallbackAdapter outer;
    private final DownloadTask status;

    ThemeStatusUpdater(ThemeInstallCallbackAdapter outer, DownloadTask status) {
        this.outer = outer;
        this.status = status;
    }

    public void run() {
        outer.activity.updateProgress(status);
    }

}
