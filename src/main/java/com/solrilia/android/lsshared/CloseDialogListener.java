/*
 * Click handler that only dismisses the dialog it holds. Its body is the same as the other
 * dismiss-only listeners in this package.
 */
package com.solrilia.android.lsshared;

import android.app.Dialog;
import android.view.View;

class CloseDialogListener implements View.OnClickListener {
	
	final ThemesRepositoriesActivity activity;
	private final Dialog dialog;
	
	CloseDialogListener(ThemesRepositoriesActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
	
}
