package com.solrilia.android.lsshared;

/**
 * Posted for event code 31. Shows the status's current sentence in place of the placeholder.
 */
class ShowStatusRunnable implements Runnable {
	final EngineEventListener parent;

	ShowStatusRunnable(EngineEventListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.activity.translatingText.setText(
						parent.activity.app.appState.consumeTranslation() );
	}
}
