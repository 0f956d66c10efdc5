/*
 * Click handler that resets the shared state's value to 0, the value that the navigation handlers
 * require.
 */
package com.solrilia.android.lsshared;

import android.view.View;

class SetModeClickListener implements View.OnClickListener {

	final LearnThemesActivity owner;

	SetModeClickListener(LearnThemesActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.app.appState.setValue(0);
	}

}
