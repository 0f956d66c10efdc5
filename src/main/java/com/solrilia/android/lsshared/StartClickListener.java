package com.solrilia.android.lsshared;

import android.view.View;

/**
 * Starts unconditionally, unlike StartIfIdleListener, which requires status value 0.
 */
class StartClickListener implements View.OnClickListener {
	final LearnThemesActivity activity;

	StartClickListener(LearnThemesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View src) {
		activity.app.appState.startMarkTask();
	}
}
