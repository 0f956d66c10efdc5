/*
 * Runs after the theme download task completes. It collects the local path of each downloaded
 * item, returns the list to the activity that launched the installer as an OK result, and then
 * closes the installer.
 */
package com.solrilia.android.lsshared;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

class DownloadCompleteRunnable implements Runnable {
	final DownloadListener listener;
	private final DownloadTask task;
	
	DownloadCompleteRunnable(DownloadListener listener, DownloadTask task) {
		this.listener = listener;
		this.task = task;
	}
	
	@Override
	public void run() {
		ArrayList<String> filesToImport = new ArrayList<String>();
		// The cast expects getItems to return an ArrayList of DownloadFile; any other list type
		// throws ClassCastException here.
		ArrayList<DownloadFile> downloaded = (ArrayList<DownloadFile>) task.getItems();
		for (int i = 0; i < downloaded.size(); i++) {
			filesToImport.add(downloaded.get(i).path);
		}
		Intent intent = new Intent();
		// The paths keep the task's item order under the key FILES_TO_IMPORT, which the launching
		// activity reads from the result.
		intent.putStringArrayListExtra("FILES_TO_IMPORT", filesToImport);
		listener.activity.setResult(Activity.RESULT_OK, intent);
		listener.activity.finish();
	}

}
