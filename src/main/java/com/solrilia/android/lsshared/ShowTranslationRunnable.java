package com.solrilia.android.lsshared;

/**
 * Posted for event code 31. Shows the sentence's translation in place of the placeholder.
 */
class ShowTranslationRunnable implements Runnable {
	final EngineEventListener parent;

	ShowTranslationRunnable(EngineEventListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.activity.translatingText.setText(
						parent.activity.app.appState.consumeTranslation() );
	}
}
