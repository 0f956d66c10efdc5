/*
 * Click handler that closes the dialog it was given, leaving the owning LearnThemesActivity and
 * its state untouched.
 */
package com.solrilia.android.lsshared;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {

	final LearnThemesActivity owner;

	private final Dialog dialog;

	DismissDialogClickListener(LearnThemesActivity owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
