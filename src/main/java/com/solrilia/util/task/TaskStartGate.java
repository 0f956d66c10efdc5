package com.solrilia.util.task;

/**
 * Asked on the caller's thread inside execute(); false means no thread is created.
 */
public interface TaskStartGate
{
	/**
	 * tell whether this task can start.
	 * @param task
	 * @return whether the task may start
	 */
	boolean canStart(BackgroundTask task);
}
