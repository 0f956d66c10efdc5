/*
 * Runs a task's doWork on its own thread and stores the result as completed. It then tells the
 * finished listener whether it was interrupted and sets the final state.
 */
package com.solrilia.util.task;

class TaskThread extends Thread
{
	final BackgroundTask task;
	private boolean interrupted = false;


	public TaskThread(final BackgroundTask task)
	{
		this.task = task;
	}


	@Override
	public synchronized void interrupt()
	{
		interrupted = true;
		super.interrupt();
	}


	@Override
	public synchronized boolean isInterrupted()
	{
		return interrupted;
	}


	@Override
	public void run() 
	{
		try
		{
			interrupted = false;
			task.setCompleted(task.doWork(this));
		}
		finally
		{
			// This runs even if doWork throws, on the worker thread, before the final state is
			// set.
			if (task.finishedListener != null)
			{
				task.finishedListener.onTaskFinished(task, interrupted);
			}

			if (interrupted)
			{
				task.setState(TaskState.INTERRUPTED);	
			}
			else
			{
				task.setState(TaskState.FINISHED);
			}
		}
	}

}
