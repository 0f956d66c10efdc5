package com.solrilia.android.lsshared;

import android.view.View;

/**
 * Calls reset() and then stop(), the same as ResetAndStopAltListener.
 */
class ResetAndStopListener implements View.OnClickListener {
	final LearnThemesActivity activity;

	ResetAndStopListener(LearnThemesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View src) {
		activity.app.appState.nextSentence();
		activity.app.appState.startScoringTask();
	}
}
