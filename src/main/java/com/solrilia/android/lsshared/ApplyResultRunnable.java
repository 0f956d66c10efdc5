/*
 * Runnable posted by EngineStatusListener that hands the new status value to the activity's
 * showState on the UI thread.
 */
package com.solrilia.android.lsshared;

class ApplyResultRunnable implements Runnable {
	final EngineStatusListener parent;

	private final int status;

	ApplyResultRunnable(EngineStatusListener parent, int status) {
		this.parent = parent;
		this.status = status;
	}

	@Override
	public void run() {
		parent.activity.showState( status );
	}
}
