package com.solrilia.android.lsshared;

/**
 * Only calls appState.deleteExpiredTranslations(). The thread it runs on depends on where it is posted.
 */
class UpdateStatusRunnable implements Runnable {
	final LearnThemesActivity activity;

	UpdateStatusRunnable(LearnThemesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.app.appState.deleteExpiredTranslations();
	}
}
