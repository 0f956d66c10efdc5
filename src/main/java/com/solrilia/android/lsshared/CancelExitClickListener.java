/*
 * Click handler for the exit dialog's cancel button; it only dismisses the dialog, so the activity
 * stays open.
 */
package com.solrilia.android.lsshared;

import android.app.Dialog;
import android.view.View;

class CancelExitClickListener implements View.OnClickListener {

	final MainTabActivity owner;

	private final Dialog dialog;

	CancelExitClickListener(MainTabActivity owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
