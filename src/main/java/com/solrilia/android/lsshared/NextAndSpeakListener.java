package com.solrilia.android.lsshared;

import android.view.View;

/**
 * Calls nextSentence() and then startSpeakTask(), the same as NextAndSpeakAltListener.
 */
class NextAndSpeakListener implements View.OnClickListener {
	final LearnThemesActivity activity;

	NextAndSpeakListener(LearnThemesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View src) {
		activity.app.appState.nextSentence();
		activity.app.appState.startSpeakTask();
	}
}
