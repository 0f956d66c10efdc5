/*
 * Click handler for the exit dialog's confirm button; it dismisses the dialog, then finishes the
 * owning MainTabActivity.
 */
package com.solrilia.android.lsshared;

import android.app.Dialog;
import android.view.View;

class ConfirmExitClickListener implements View.OnClickListener {

	final MainTabActivity owner;

	private final Dialog dialog;

	ConfirmExitClickListener(MainTabActivity owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		owner.finish();
	}

}
