/*
 * Click handler that dismisses the dialog given at construction and does nothing else, so no
 * repository data is read or changed.
 */
package com.solrilia.android.lsshared;

import android.app.Dialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
	
	final ThemesRepositoriesActivity activity;
	private final Dialog dialog;
	
	CancelClickListener(ThemesRepositoriesActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
	
}
