package com.solrilia.android.lsshared;

import android.view.View;

class PlayTranslationClickListener implements View.OnClickListener {

	final LearnThemesActivity owner;

	PlayTranslationClickListener(LearnThemesActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// The translation plays only in state 0, so clicks in other states are ignored.
		if (owner.app.appState.getState() == 0)
			owner.app.appState.playTranslation();
	}

}
