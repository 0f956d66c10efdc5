/*
 * Click handler that forwards to the file chooser activity's goUp and holds no state beyond that
 * activity.
 */
package com.solrilia.android.lsshared;

import android.view.View;

class NavigateUpListener implements View.OnClickListener {
	
	final FileChooseActivity activity;
	
	NavigateUpListener(FileChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.goUp();
	}
	
}
