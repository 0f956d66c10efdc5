package com.solrilia.android.lsshared;

import android.view.View;

/**
 * Calls reset() and then start(), in that order.
 */
class ResetAndStartListener implements View.OnClickListener {
	final LearnThemesActivity activity;

	ResetAndStartListener(LearnThemesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View src) {
		activity.app.appState.nextSentence();
		activity.app.appState.startMarkTask();
	}
}
