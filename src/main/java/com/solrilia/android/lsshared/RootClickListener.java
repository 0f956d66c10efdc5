/*
 * Click handler that sends the file chooser back to the activity's homeDirectory by navigating the
 * adapter to that path.
 */
package com.solrilia.android.lsshared;

import android.view.View;

import java.io.File;

class RootClickListener implements View.OnClickListener {
	
	final FileChooseActivity activity;
	
	RootClickListener(FileChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.fileAdapter.navigateTo(new File(activity.homeDirectory));
	}
	
}
