/*
 * Click handler for the retry error screen's button; it queues a RetryDownloadRunnable for the
 * installer on the UI thread.
 */
package com.solrilia.android.lsshared;

import android.view.View;

class RetryDownloadClickListener implements View.OnClickListener {
	final InstallThemesActivity activity;

	RetryDownloadClickListener(InstallThemesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.runOnUiThread(new RetryDownloadRunnable(this));
	}

}
