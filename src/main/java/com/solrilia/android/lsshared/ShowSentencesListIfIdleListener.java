/*
 * Click handler that opens dialog 140 only while the status is 0. In any other state the click
 * does nothing.
 */
package com.solrilia.android.lsshared;

import android.view.View;

class ShowSentencesListIfIdleListener implements View.OnClickListener {
	final LearnThemesActivity activity;

	ShowSentencesListIfIdleListener(LearnThemesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View src) {
		if ( activity.app.appState.getValue() == 0 ) {
		    activity.showDialog(140);
		}
	}
}
