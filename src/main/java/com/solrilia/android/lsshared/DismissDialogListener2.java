package com.solrilia.android.lsshared;

import android.app.Dialog;
import android.view.View;

/**
 * Only dismisses its dialog; the activity reference is not used here.
 */
class DismissDialogListener2 implements View.OnClickListener {
	
	final ThemesRepositoriesActivity activity;
	private final Dialog dialog;
	
	DismissDialogListener2(ThemesRepositoriesActivity activity2, Dialog dialog2) {
		activity = activity2;
		dialog = dialog2;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
	
}
