package com.solrilia.android.lsshared;

import com.solrilia.util.android.AndroidUtils;

/**
 * Posted when the status leaves 105. Removes dialog 110.
 */
class ShowNotice110Runnable implements Runnable {
	final EngineStatusListener parent;

	ShowNotice110Runnable(EngineStatusListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		AndroidUtils.dismissDialogSafe(parent.activity, 110);
	}
}
