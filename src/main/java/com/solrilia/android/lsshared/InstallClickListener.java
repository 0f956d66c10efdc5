/*
 * Click handler for the install button. It builds download entries for the chosen themes under the
 * download directory and stores them as pending in appState. When the list is non-empty it starts
 * the themes download and redraws the screen; an empty list does nothing.
 */
package com.solrilia.android.lsshared;

import android.view.View;

import java.util.ArrayList;

class InstallClickListener implements View.OnClickListener {
	final InstallThemesActivity activity;
	
	InstallClickListener(InstallThemesActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.themesAdapter != null) {
    		ArrayList<DownloadFile> downloads = activity.themesAdapter.buildDownloads(activity.downloadDir);
    		if (downloads.size() > 0) {
    			activity.app.appState.setPendingThemes(downloads);
    			activity.startThemesDownload();
    			activity.showScreen(activity.app.appState.getValue());
    		}
    	}
	}

}
