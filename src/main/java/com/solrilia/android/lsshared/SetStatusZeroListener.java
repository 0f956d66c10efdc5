/*
 * Click handler that sets the shared status to 0, whatever it is now.
 */
package com.solrilia.android.lsshared;

import android.view.View;

class SetStatusZeroListener implements View.OnClickListener {
	final LearnThemesActivity activity;

	SetStatusZeroListener(LearnThemesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View src) {
		activity.app.appState.setValue(0);
	}
}
