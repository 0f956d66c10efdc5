/*
 * Forwards a theme download task to the installer's showDownloadProgress, which does nothing
 * unless a progress screen is shown.
 */
package com.solrilia.android.lsshared;

class ProgressRunnable implements Runnable {
	final ThemeSourceListener listener;
	private final DownloadTask task;
	
	ProgressRunnable(ThemeSourceListener listener, DownloadTask task) {
		this.listener = listener;
		this.task = task;
	}
	
	@Override
	public void run() {
		listener.activity.showDownloadProgress(task);
	}

}
