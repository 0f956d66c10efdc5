package com.solrilia.android.lsshared;

import android.view.View;

class StartRecognitionClickListener implements View.OnClickListener {

	final LearnThemesActivity owner;

	StartRecognitionClickListener(LearnThemesActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Recognition starts only from state 0, so clicks in other states are ignored.
		if (owner.app.appState.getState() == 0)
			owner.app.appState.startRecognition();
	}

}
