package com.solrilia.android.lsshared;

import android.app.Dialog;
import android.view.View;

/**
 * Only dismisses its dialog; no data is changed and the list is not reloaded.
 */
class CloseDialogListener implements View.OnClickListener {
	
	final ThemesRepositoriesActivity activity;
	private final Dialog dialog;
	
	CloseDialogListener(ThemesRepositoriesActivity activity2, Dialog dialog2) {
		activity = activity2;
		dialog = dialog2;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
	
}
