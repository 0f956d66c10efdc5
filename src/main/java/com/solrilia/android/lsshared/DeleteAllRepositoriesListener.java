/*
 * Click handler that dismisses its dialog, then asks the shared database to delete all themes
 * repositories, and afterwards has the activity reload its repository list.
 */
package com.solrilia.android.lsshared;

import android.app.Dialog;
import android.view.View;

class DeleteAllRepositoriesListener implements View.OnClickListener {
	
	final ThemesRepositoriesActivity activity;
	private final Dialog dialog;
	
	DeleteAllRepositoriesListener(ThemesRepositoriesActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.lsApp.appState.database.deleteAllThemesRepositories();
		activity.loadRepositories();
	}
	
}
