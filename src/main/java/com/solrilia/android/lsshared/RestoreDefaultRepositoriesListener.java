/*
 * Click handler that dismisses its dialog, has the shared database restore the default themes
 * repositories, then reloads the activity's list.
 */
package com.solrilia.android.lsshared;

import android.app.Dialog;
import android.view.View;

class RestoreDefaultRepositoriesListener implements View.OnClickListener {
	
	final ThemesRepositoriesActivity activity;
	private final Dialog dialog;
	
	RestoreDefaultRepositoriesListener(ThemesRepositoriesActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.lsApp.appState.database.restoreDefaultThemesRepositories();
		activity.loadRepositories();
	}
	
}
