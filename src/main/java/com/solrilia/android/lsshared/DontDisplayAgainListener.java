package com.solrilia.android.lsshared;

import android.app.Dialog;
import android.widget.CompoundButton;

class DontDisplayAgainListener implements CompoundButton.OnCheckedChangeListener {
	
	final DisplayHintsManager owner;
	private final HintState state;
	private final Dialog dialog;
	
	DontDisplayAgainListener(
			DisplayHintsManager owner, HintState state, Dialog dialog) {
		this.owner = owner;
		this.state = state;
		this.dialog = dialog;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checked means don't display again, so enabled is the inverse; the dialog closes on any change.
		state.enabled = !isChecked;
		dialog.dismiss();
	}
	
}
