/*
 * Click handler that opens the installer's language picker dialog, which lists the theme group
 * names as language names.
 */
package com.solrilia.android.lsshared;

import android.view.View;

class ChooseLanguageClickListener implements View.OnClickListener {
	final InstallThemesActivity activity;
	
	ChooseLanguageClickListener(InstallThemesActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.showLanguageChooser();
	}

}
