/*
 * Restarts the descriptor download, then redraws the installer for whatever state code the restart
 * left in appState.
 */
package com.solrilia.android.lsshared;

class RetryRunnable implements Runnable {
	final RetryClickListener listener;
	
	RetryRunnable(RetryClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		listener.activity.startDownload();
		listener.activity.showScreen(listener.activity.app.appState.getValue());
	}

}
