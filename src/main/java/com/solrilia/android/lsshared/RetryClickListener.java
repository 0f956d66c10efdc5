/*
 * Click handler for the connection error's retry button; it queues a RetryRunnable on the UI
 * thread, which restarts the descriptor download.
 */
package com.solrilia.android.lsshared;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final InstallThemesActivity activity;
	
	RetryClickListener(InstallThemesActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.runOnUiThread(new RetryRunnable(this));
	}

}
