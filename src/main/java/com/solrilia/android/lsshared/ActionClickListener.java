package com.solrilia.android.lsshared;

import android.view.View;

/**
 * Repeats the speaking step (startScoringTask) when the bound view is clicked.
 */
class ActionClickListener implements View.OnClickListener {

	final LearnThemesActivity owner;

	ActionClickListener(LearnThemesActivity activity) {
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		owner.app.appState.startScoringTask();
	}

}
