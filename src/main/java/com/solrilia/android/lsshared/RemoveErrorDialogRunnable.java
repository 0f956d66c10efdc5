/*
 * Posted by EngineStatusListener when the status leaves -1 or -2. It dismisses dialog 101 through
 * AndroidUtils.dismissDialogSafe.
 */
package com.solrilia.android.lsshared;

import com.solrilia.util.android.AndroidUtils;

class RemoveErrorDialogRunnable implements Runnable {
	final EngineStatusListener parent;

	RemoveErrorDialogRunnable(EngineStatusListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		AndroidUtils.dismissDialogSafe(parent.activity, 101);
	}
}
