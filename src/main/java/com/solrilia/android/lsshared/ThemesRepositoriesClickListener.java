/*
 * Settings entry handler that opens ThemesRepositoriesActivity from the settings screen and
 * reports the click as handled by returning true.
 */
package com.solrilia.android.lsshared;

import android.content.Intent;
import android.preference.Preference;

class ThemesRepositoriesClickListener implements Preference.OnPreferenceClickListener {

	final SettingsActivity settings;

	ThemesRepositoriesClickListener(SettingsActivity settings) {
		this.settings = settings;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		Intent intent = new Intent(settings, ThemesRepositoriesActivity.class);
		settings.startActivity(intent);
		return true;
	}
}
