/*
 * Click handler for the unselect-all button; it clears the selection in the installer's theme list
 * adapter.
 */
package com.solrilia.android.lsshared;

import android.view.View;

class UnselectAllClickListener implements View.OnClickListener {
	final InstallThemesActivity activity;
	
	UnselectAllClickListener(InstallThemesActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
    	activity.themesAdapter.clearSelection();
	}

}
