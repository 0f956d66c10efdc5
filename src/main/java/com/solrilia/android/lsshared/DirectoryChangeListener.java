/*
 * Directory-change callback that writes the absolute path of the activity's file adapter's current
 * directory into the directory text view. The path comes from activity.fileAdapter, not from the
 * adapter or dir arguments.
 */
package com.solrilia.android.lsshared;

import android.widget.TextView;

import java.io.File;

class DirectoryChangeListener implements OnDirectoryChangeListener {
	
	final FileChooseActivity activity;
	
	DirectoryChangeListener(FileChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDirectoryChanged(FileChooserAdapter adapter, File dir) {
		TextView tv = ((TextView)activity.findViewById(ViewIds.dirTextView));
		tv.setText(activity.fileAdapter.getCurrentDir().getAbsolutePath());
	}
	
}
