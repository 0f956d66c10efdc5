package com.solrilia.android.lsshared;

import android.content.DialogInterface;

class DisplayHintsConfirmListener implements DialogInterface.OnClickListener {

	final DisplayHintsClickListener owner;

	DisplayHintsConfirmListener(DisplayHintsClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Yes resets all hints through the application's hints manager, then closes the dialog.
		owner.settings.app.hints.resetAll();
		dialog.dismiss();
	}
}
