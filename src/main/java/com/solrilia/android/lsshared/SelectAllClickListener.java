/*
 * Click handler for the select-all button; it asks the installer's theme list adapter to select
 * all entries.
 */
package com.solrilia.android.lsshared;

import android.view.View;

class SelectAllClickListener implements View.OnClickListener {
	final InstallThemesActivity activity;
	
	SelectAllClickListener(InstallThemesActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
    	activity.themesAdapter.selectAll();
	}

}
