package com.solrilia.android.lsshared;

import android.view.View;

/**
 * Stops unconditionally, whatever the current status value.
 */
class ForceStopListener implements View.OnClickListener {
	final LearnThemesActivity activity;

	ForceStopListener(LearnThemesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View src) {
		activity.app.appState.startScoringTask();
	}
}
