/*
 * Carries one DownloadTask onto the UI thread and hands it to the installing activity's
 * updateProgress, as posted by ThemeInstallCallbackAdapter.
 */
package com.solrilia.android.lsshared;

class UpdateProgressRunnable implements Runnable {

    final ThemeInstallCallbackAdapter listener;
    private final DownloadTask task;

    UpdateProgressRunnable(ThemeInstallCallbackAdapter listener, DownloadTask task) {
        this.listener = listener;
        this.task = task;
    }

    public void run() {
        listener.activity.updateProgress(task);
    }

}
