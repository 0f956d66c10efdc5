package com.solrilia.android.lsshared;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog without saving or touching the repository list.
 */
class CancelClickListener implements View.OnClickListener {
	
	final ThemesRepositoriesActivity activity;
	private final Dialog dialog;
	
	CancelClickListener(ThemesRepositoriesActivity activity2, Dialog dialog2) {
		activity = activity2;
		dialog = dialog2;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
	
}
