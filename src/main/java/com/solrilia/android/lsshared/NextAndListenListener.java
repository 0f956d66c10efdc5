/*
 * Click handler that moves to the next sentence and starts listening to it right away, without
 * checking the status value first.
 */
package com.solrilia.android.lsshared;

import android.view.View;

/**
 * Calls nextSentence() and then startListenTask(), in that order.
 */
class NextAndListenListener implements View.OnClickListener {
	final LearnThemesActivity activity;

	NextAndListenListener(LearnThemesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View src) {
		activity.app.appState.nextSentence();
		activity.app.appState.startListenTask();
	}
}
