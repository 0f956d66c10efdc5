/*
 * Click handler that dismisses its dialog, deletes the single themes repository whose id was given
 * at construction, then has the activity reload its repository list.
 */
package com.solrilia.android.lsshared;

import android.app.Dialog;
import android.view.View;

class DeleteRepositoryListener implements View.OnClickListener {
	
	final ThemesRepositoriesActivity activity;
	private final Dialog dialog;
	/**
	 * Row id fixed when the listener is built, so every click deletes this same repository.
	 */
	private final long repositoryId;
	
	DeleteRepositoryListener(ThemesRepositoriesActivity activity, Dialog dialog, long repoId) {
		this.activity = activity;
		this.dialog = dialog;
		repositoryId = repoId;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.lsApp.appState.database.deleteThemesRepository(repositoryId);
		activity.loadRepositories();
	}
	
}
