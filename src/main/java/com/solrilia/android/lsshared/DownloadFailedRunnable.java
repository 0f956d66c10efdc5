/*
 * Runs after an unsuccessful theme download and redraws the installer for the current shared state
 * code.
 */
package com.solrilia.android.lsshared;

class DownloadFailedRunnable implements Runnable {
	final DownloadListener listener;
	
	DownloadFailedRunnable(DownloadListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		listener.activity.showScreen(listener.activity.app.appState.getValue());
	}

}
