package com.solrilia.android.lsshared;

import android.view.View;

/**
 * Same calls as ResetAndStopListener: reset() and then stop().
 */
class ResetAndStopAltListener implements View.OnClickListener {
	final LearnThemesActivity activity;

	ResetAndStopAltListener(LearnThemesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View src) {
		activity.app.appState.nextSentence();
		activity.app.appState.startScoringTask();
	}
}
