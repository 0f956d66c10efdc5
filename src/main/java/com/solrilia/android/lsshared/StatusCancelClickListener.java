/*
 * Click handler that cancels the work belonging to the current status group: listening for the
 * 100s, running tasks for the 200s.
 */
package com.solrilia.android.lsshared;

import android.view.View;

class StatusCancelClickListener implements View.OnClickListener {
	final LearnThemesActivity activity;

	StatusCancelClickListener(LearnThemesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View src) {
		// status values are grouped by hundreds
		int group = activity.app.appState.getValue() / 100 * 100;
		// For example, 205 gives group 200 and 105 gives 100. Status 0 or a negative value such as
		// -1 gives 0, so nothing is cancelled.
		if ( group == 100 ) {
			activity.app.appState.cancelListenTask();
		}
		if ( group == 200 ) {
			activity.app.appState.cancelRunningTasks();
		}
	}
}
