/*
 * Click handler that only dismisses the given dialog. Unlike SaveRepositoryListener, it reads no
 * fields and writes nothing to the database, so any typed edits are dropped.
 */
package com.solrilia.android.lsshared;

import android.app.Dialog;
import android.view.View;

class CancelRepositoryEditListener implements View.OnClickListener {
	
	final ThemesRepositoriesActivity activity;
	private final Dialog dialog;
	
	CancelRepositoryEditListener(ThemesRepositoriesActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
	
}
