/*
 * Receives the end of the theme download task and passes the outcome to the UI thread: completion
 * goes to DownloadCompleteRunnable and anything else to DownloadFailedRunnable.
 */
package com.solrilia.android.lsshared;

import com.solrilia.util.task.BackgroundTask;
import com.solrilia.util.task.OnTaskFinishedListener;

class DownloadListener implements OnTaskFinishedListener {
	final InstallThemesActivity activity;
	
	DownloadListener(InstallThemesActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTaskFinished(BackgroundTask task, boolean isDying) {
		if (task.isCompleted()) {
			// When isDying is true, a completed task produces no result and the activity is left
			// as it is.
			if (!isDying) {
				final DownloadTask downloadTask = (DownloadTask) task;
				activity.runOnUiThread(new DownloadCompleteRunnable(this, downloadTask));
			}
		} else {
			activity.runOnUiThread(new DownloadFailedRunnable(this));
		}
	}

}
