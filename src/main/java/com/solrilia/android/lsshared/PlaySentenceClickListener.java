package com.solrilia.android.lsshared;

import android.view.View;

class PlaySentenceClickListener implements View.OnClickListener {

	final LearnThemesActivity owner;

	PlaySentenceClickListener(LearnThemesActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Only acts in state 0, so clicks in other states are ignored.
		if (owner.app.appState.getState() == 0)
			owner.app.appState.playSentence();
	}

}
