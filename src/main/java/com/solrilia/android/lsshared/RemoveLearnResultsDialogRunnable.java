/*
 * Runnable that closes the learn results dialog on the activity of its parent status listener. It
 * holds no state besides that parent.
 */
package com.solrilia.android.lsshared;

import com.solrilia.util.android.AndroidUtils;

/**
 * Posted when the status leaves 105. Removes dialog 110.
 */
class RemoveLearnResultsDialogRunnable implements Runnable {
	final EngineStatusListener parent;

	RemoveLearnResultsDialogRunnable(EngineStatusListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		AndroidUtils.dismissDialogSafe(parent.activity, 110);
	}
}
