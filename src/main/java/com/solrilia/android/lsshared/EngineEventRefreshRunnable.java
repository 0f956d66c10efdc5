/*
 * Posted for engine event code 20. It redraws the sentence view and then calls getProgressPercent
 * on the database.
 */
package com.solrilia.android.lsshared;

class EngineEventRefreshRunnable implements Runnable {
	final EngineEventListener parent;

	EngineEventRefreshRunnable(EngineEventListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.activity.refreshSentenceView();
		parent.activity.app.appState.database.getProgressPercent();
	}
}
