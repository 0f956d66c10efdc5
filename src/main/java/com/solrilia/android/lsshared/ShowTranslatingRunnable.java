/*
 * Posted for engine event code 30. It shows the translating placeholder text, which
 * ShowTranslationRunnable replaces for code 31.
 */
package com.solrilia.android.lsshared;

class ShowTranslatingRunnable implements Runnable {
	final EngineEventListener parent;

	ShowTranslatingRunnable(EngineEventListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.activity.translatingText.setText( parent.activity.getString(StringIds.translating_ellps) );
	}
}
