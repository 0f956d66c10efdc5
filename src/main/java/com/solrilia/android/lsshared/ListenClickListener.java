package com.solrilia.android.lsshared;

import android.view.View;

/**
 * Starts unconditionally, unlike ListenIfIdleListener, which requires status value 0.
 */
class ListenClickListener implements View.OnClickListener {
	final LearnThemesActivity activity;

	ListenClickListener(LearnThemesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View src) {
		activity.app.appState.startListenTask();
	}
}
