/*
 * Click handler that dismisses the dialog given at construction and nothing more, so the activity
 * and its data stay as they were.
 */
package com.solrilia.android.lsshared;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
	
	final ThemesRepositoriesActivity activity;
	private final Dialog dialog;
	
	DismissClickListener(ThemesRepositoriesActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
	
}
