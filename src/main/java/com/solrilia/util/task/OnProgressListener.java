package com.solrilia.util.task;

/**
 * Called only when the progress value actually changes; setProgress() does not use the return
 * value.
 */
public interface OnProgressListener
{
	/**
	 * callback when the progress of the task changes. 
	 * @param task the task reporting progress
	 * @param percent the new progress value
	 */
	boolean onProgress(BackgroundTask task, int percent);
}
