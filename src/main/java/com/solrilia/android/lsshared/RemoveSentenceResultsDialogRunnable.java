/*
 * Runnable that closes the sentence results dialog on the activity of its parent status listener.
 * It holds no state besides that parent.
 */
package com.solrilia.android.lsshared;

import com.solrilia.util.android.AndroidUtils;

/**
 * Posted when the status leaves 205. Removes dialog 120.
 */
class RemoveSentenceResultsDialogRunnable implements Runnable {
	final EngineStatusListener parent;

	RemoveSentenceResultsDialogRunnable(EngineStatusListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		AndroidUtils.dismissDialogSafe(parent.activity, 120);
	}
}
