package com.solrilia.util.task;

/**
 * Called from a finally block, so it also fires when doWork() throws.
 */
public interface OnTaskFinishedListener
{
	/**
	 * executed on the finished thread. 
	 * @param task 
	 * @param interrupted whether or not the thread was interrupted
	 */
	void onTaskFinished(BackgroundTask task, boolean interrupted);
}
