package com.solrilia.android.lsshared;

import android.view.View;

/**
 * Calls startSpeakTask() only while the status value is 0. Otherwise the click is ignored.
 */
class SpeakIfIdleListener implements View.OnClickListener {
	final LearnThemesActivity activity;

	SpeakIfIdleListener(LearnThemesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View src) {
		if ( activity.app.appState.getValue() == 0 ) {
			activity.app.appState.startSpeakTask();
		}
	}
}
