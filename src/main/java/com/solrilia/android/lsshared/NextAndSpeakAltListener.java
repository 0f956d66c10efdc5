/*
 * Click handler that moves to the next sentence and starts speaking it. Unlike the if-idle
 * listeners, it never checks the status value first.
 */
package com.solrilia.android.lsshared;

import android.view.View;

/**
 * Same calls as NextAndSpeakListener: nextSentence() and then startSpeakTask().
 */
class NextAndSpeakAltListener implements View.OnClickListener {
	final LearnThemesActivity activity;

	NextAndSpeakAltListener(LearnThemesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View src) {
		activity.app.appState.nextSentence();
		activity.app.appState.startSpeakTask();
	}
}
