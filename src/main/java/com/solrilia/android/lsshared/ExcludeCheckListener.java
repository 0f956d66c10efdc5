package com.solrilia.android.lsshared;

import android.app.Dialog;
import android.widget.CompoundButton;

class ExcludeCheckListener implements CompoundButton.OnCheckedChangeListener {
	
	final DisplayHintsManager owner;
	private final EditState state;
	private final Dialog dialog;
	
	ExcludeCheckListener(
			DisplayHintsManager owner, EditState state, Dialog dialog) {
		this.owner = owner;
		this.state = state;
		this.dialog = dialog;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checked means included, so excluded is the inverse; the dialog closes on any change.
		state.excluded = !isChecked;
		dialog.dismiss();
	}
	
}
