package com.solrilia.android.lsshared;

/**
 * Only calls appState.deleteExpiredTranslations(). The thread it runs on depends on where it is posted.
 */
class DeleteExpiredTranslationsRunnable implements Runnable {
	final LearnThemesActivity activity;

	DeleteExpiredTranslationsRunnable(LearnThemesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.app.appState.deleteExpiredTranslations();
	}
}
