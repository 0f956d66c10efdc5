package com.solrilia.android.lsshared;

import android.view.View;

/**
 * Calls stop() only while the status value is 0. Otherwise the click is ignored.
 */
class StopIfIdleListener implements View.OnClickListener {
	final LearnThemesActivity activity;

	StopIfIdleListener(LearnThemesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View src) {
		if ( activity.app.appState.getValue() == 0 ) {
			activity.app.appState.startScoringTask();
		}
	}
}
