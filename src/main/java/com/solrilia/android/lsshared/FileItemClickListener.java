/*
 * List item handler for the file chooser. Clicking a directory makes the adapter navigate into it;
 * clicking a plain file does nothing here.
 */
package com.solrilia.android.lsshared;

import android.view.View;
import android.widget.AdapterView;

import java.io.File;

class FileItemClickListener implements AdapterView.OnItemClickListener {
	
	final FileChooseActivity activity;
	
	FileItemClickListener(FileChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		File entry = (File)activity.fileAdapter.getItem(position);
		if (entry.isDirectory())
			activity.fileAdapter.navigateTo(entry);
	}
	
}
