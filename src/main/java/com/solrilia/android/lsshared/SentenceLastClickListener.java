/*
 * Moves the shared app state to its last sentence on a click, but only while that state reads 0.
 */
package com.solrilia.android.lsshared;

import android.view.View;

class SentenceLastClickListener implements View.OnClickListener {

	final LearnThemesActivity owner;

	SentenceLastClickListener(LearnThemesActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.app.appState.getValue() == 0)
			owner.app.appState.lastSentence();
	}

}
