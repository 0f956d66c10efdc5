package com.solrilia.android.lsshared;

import android.view.View;

/**
 * Repeats the speaking step (startSpeakTask) when the bound view is clicked.
 */
class SpeakAltClickListener implements View.OnClickListener {

	final LearnThemesActivity owner;

	SpeakAltClickListener(LearnThemesActivity activity) {
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		owner.app.appState.startSpeakTask();
	}

}
