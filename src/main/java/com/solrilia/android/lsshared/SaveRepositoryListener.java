/*
 * Click handler that copies the name and URL fields into the repository entry and checks it with
 * the activity. It then inserts or updates the entry in the database and reloads the list.
 */
package com.solrilia.android.lsshared;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.solrilia.util.android.AndroidUtils;

class SaveRepositoryListener implements View.OnClickListener {
	
	final ThemesRepositoriesActivity activity;
	final private RepositoryEntry repository;
	final private EditText nameField;
	final private EditText urlField;
	final private Dialog dialog;
	
	SaveRepositoryListener(
			ThemesRepositoriesActivity activity, RepositoryEntry repository, 
				EditText nameField, EditText urlField, Dialog dialog) {
		this.activity = activity;
		this.repository = repository;
		this.nameField = nameField;
		this.urlField = urlField;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The entry is changed before validation, so a rejected save still leaves the typed values
		// in it.
		repository.name = nameField.getText().toString();
		repository.url = urlField.getText().toString();
		
		// On failure the dialog stays open and the activity's errorMessage is shown, so the user
		// can correct the fields.
		if (activity.validateRepository(repository)) {
			dialog.dismiss();
			// An id of -1 means a new entry. The list reloads only when the insert or update
			// reports success.
			if (repository.id == -1) {
				if (activity.lsApp.appState.database.insertThemesRepository(repository))
					activity.loadRepositories();
			}
			else
			if (activity.lsApp.appState.database.updateThemesRepository(repository))
				activity.loadRepositories();
		}
		else
			AndroidUtils.showMessageDialog(activity, activity.errorMessage);
	}
	
}
