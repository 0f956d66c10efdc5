/*
 * Click handler that dismisses its dialog and then sets the shared status back to 0, so the status
 * listeners are notified of the change.
 */
package com.solrilia.android.lsshared;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {
	final LearnThemesActivity activity;

	private final Dialog dialog;

	CancelDialogListener(LearnThemesActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.app.appState.setValue(0);
	}
}
