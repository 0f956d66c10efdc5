/*
 * Click handler that unconditionally sets appState to 0, which notifies the status listeners.
 */
package com.solrilia.android.lsshared;

import android.view.View;

class ResetStatusListener implements View.OnClickListener {
	final LearnThemesActivity activity;

	ResetStatusListener(LearnThemesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View src) {
		activity.app.appState.setValue(0);
	}
}
