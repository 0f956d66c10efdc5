/*
 * On click, shows the owner's managed dialog with id 130, but only while the shared state's value
 * is 0.
 */
package com.solrilia.android.lsshared;

import android.view.View;

class ShowThemesListIfIdleListener implements View.OnClickListener {

	final LearnThemesActivity owner;

	ShowThemesListIfIdleListener(LearnThemesActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.app.appState.getValue() == 0)
			owner.showDialog(130);
	}

}
