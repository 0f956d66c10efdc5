package com.solrilia.android.lsshared;

import android.view.View;

/**
 * Calls startListenTask() only while the status value is 0. Otherwise the click is ignored.
 */
class ListenIfIdleListener implements View.OnClickListener {
	final LearnThemesActivity activity;

	ListenIfIdleListener(LearnThemesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View src) {
		if ( activity.app.appState.getValue() == 0 ) {
			activity.app.appState.startListenTask();
		}
	}
}
