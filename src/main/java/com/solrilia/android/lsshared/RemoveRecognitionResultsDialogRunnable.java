/*
 * Runnable that closes the recognition results dialog on the activity of its parent status
 * listener. It holds no state besides that parent.
 */
package com.solrilia.android.lsshared;

import com.solrilia.util.android.AndroidUtils;

/**
 * Posted when the status leaves 206. Removes dialog 125.
 */
class RemoveRecognitionResultsDialogRunnable implements Runnable {
	final EngineStatusListener parent;

	RemoveRecognitionResultsDialogRunnable(EngineStatusListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		AndroidUtils.dismissDialogSafe(parent.activity, 125);
	}
}
