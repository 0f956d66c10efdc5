/*
 * Steps back to the previous sentence on click, but only while the shared state's value is 0; any
 * other value ignores the click.
 */
package com.solrilia.android.lsshared;

import android.view.View;

class SentencePrevClickListener implements View.OnClickListener {

	final LearnThemesActivity owner;

	SentencePrevClickListener(LearnThemesActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.app.appState.getValue() == 0)
			owner.app.appState.previousSentence();
	}

}
