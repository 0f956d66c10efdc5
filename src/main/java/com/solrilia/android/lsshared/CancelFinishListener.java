/*
 * Click handler that finishes the file chooser activity without calling returnSelection first,
 * unlike SaveAndFinishListener.
 */
package com.solrilia.android.lsshared;

import android.view.View;

class CancelFinishListener implements View.OnClickListener {
	
	final FileChooseActivity activity;
	
	CancelFinishListener(FileChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
