/*
 * Click handler that closes the theme installer activity it holds by calling finish on it.
 */
package com.solrilia.android.lsshared;

import android.view.View;

class CancelInstallClickListener implements View.OnClickListener {
	final InstallThemesActivity activity;
	
	CancelInstallClickListener(InstallThemesActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
	    activity.finish();
	}

}
