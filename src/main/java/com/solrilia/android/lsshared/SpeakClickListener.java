package com.solrilia.android.lsshared;

import android.view.View;

/**
 * Starts startSpeakTask() unconditionally, whatever the current status value.
 */
class SpeakClickListener implements View.OnClickListener {
	final LearnThemesActivity activity;

	SpeakClickListener(LearnThemesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View src) {
		activity.app.appState.startSpeakTask();
	}
}
