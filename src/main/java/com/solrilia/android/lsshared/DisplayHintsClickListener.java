/*
 * Opens a yes/no confirmation from the settings screen's display-hints entry; Yes resets every
 * registered hint, No just cancels.
 */
package com.solrilia.android.lsshared;

import android.app.AlertDialog;
import android.preference.Preference;

class DisplayHintsClickListener implements Preference.OnPreferenceClickListener {

	final SettingsActivity settings;

	DisplayHintsClickListener(SettingsActivity settings) {
		this.settings = settings;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		AlertDialog.Builder builder = new AlertDialog.Builder(settings);
		builder.setMessage(settings.getString(R.string.msg_confirm_display_hints));
		// Not cancelable, so back or an outside tap cannot close it; only the two buttons end the
		// dialog.
		builder.setCancelable(false);
		builder.setPositiveButton(settings.getString(R.string.yyes), new DisplayHintsConfirmListener(this));
		builder.setNegativeButton(settings.getString(R.string.nno), new DisplayHintsCancelListener(this));
		builder.create().show();
		return true;
	}
}
