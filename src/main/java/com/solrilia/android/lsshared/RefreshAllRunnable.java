/*
 * Posted for engine event code 10. It reloads the current theme, redraws the sentence, reads
 * progress and then initializes text-to-speech again.
 */
package com.solrilia.android.lsshared;

class RefreshAllRunnable implements Runnable {
	final EngineEventListener parent;

	RefreshAllRunnable(EngineEventListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.activity.loadCurrentTheme();
		parent.activity.refreshSentenceView();
		parent.activity.app.appState.database.getProgressPercent();
		parent.activity.initTts();
	}
}
