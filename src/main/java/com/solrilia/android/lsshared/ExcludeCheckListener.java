package com.solrilia.android.lsshared;

import android.app.Dialog;
import android.widget.CompoundButton;

class ExcludeCheckListener implements CompoundButton.OnCheckedChangeListener {
	
	final DisplayHintsManager owner;
	private final EditState state;
	private final Dialog dialog2;
	
	ExcludeCheckListener(
			DisplayHintsManager owner2, EditState state2, Dialog dialog2) {
		owner = owner2;
		state = state2;
		this.dialog2 = dialog2;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checked means included, so excluded is the inverse; the dialog closes on any change.
		state.excluded = !isChecked;
		dialog2.dismiss();
	}
	
}
