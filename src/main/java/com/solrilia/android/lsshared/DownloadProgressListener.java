/*
 * Callback that DownloadTask calls, while holding its lock, whenever the current index or item
 * percent changes.
 */
package com.solrilia.android.lsshared;

public interface DownloadProgressListener {

	public void onProgressChanged(DownloadTask task);
	
}
