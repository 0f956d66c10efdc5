/*
 * Handles the No button of the display-hints confirmation dialog by cancelling that dialog and
 * doing nothing else.
 */
package com.solrilia.android.lsshared;

import android.content.DialogInterface;

class DisplayHintsCancelListener implements DialogInterface.OnClickListener {

	final DisplayHintsClickListener owner;

	DisplayHintsCancelListener(DisplayHintsClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
