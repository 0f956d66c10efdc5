/*
 * Moves the shared app state to the previous theme on a click, only while that state reads 0.
 */
package com.solrilia.android.lsshared;

import android.view.View;

class ThemePrevClickListener implements View.OnClickListener {

	final LearnThemesActivity owner;

	ThemePrevClickListener(LearnThemesActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.app.appState.getValue() == 0)
			owner.app.appState.previousTheme();
	}

}
