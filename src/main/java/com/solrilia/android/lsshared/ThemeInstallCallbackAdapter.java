/*
 * Passes each download progress callback to InstallThemesActivity by posting an
 * UpdateProgressRunnable onto that activity's UI thread.
 */
package com.solrilia.android.lsshared;

class ThemeInstallCallbackAdapter implements DownloadProgressListener {

    final InstallThemesActivity activity;

    ThemeInstallCallbackAdapter(InstallThemesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(DownloadTask task) {
        activity.runOnUiThread(new UpdateProgressRunnable(this, task));
    }

}
