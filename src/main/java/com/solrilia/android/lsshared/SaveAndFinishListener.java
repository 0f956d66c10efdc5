/*
 * Click handler that runs the activity's returnSelection and then finishes it.
 * CancelFinishListener finishes without that first step.
 */
package com.solrilia.android.lsshared;

import android.view.View;

class SaveAndFinishListener implements View.OnClickListener {
	
	final FileChooseActivity activity;
	
	SaveAndFinishListener(FileChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.returnSelection();
		activity.finish();
	}
	
}
