package com.solrilia.util.task;

/**
 * Runs doWork() on its own TaskThread and tracks its state, completion flag and progress under the
 * task's lock.
 */
public abstract class BackgroundTask
{
	protected TaskThread thread;

	private String name;
	private TaskState state = TaskState.CREATED;
	private boolean completed;
	private int progress;

	protected TaskStartGate startGate = null;
	protected OnProgressListener progressListener = null;
	protected OnTaskFinishedListener finishedListener = null;


	/**
	 * set a listener to know when the thread has been finished
	 * @param listener
	 */
	public synchronized void setFinishedListener(final OnTaskFinishedListener listener)
	{
		finishedListener = listener;
	}

	
	/**
	 * set a gate that decides whether the Thread may be started or not.
	 * Note: no synchronization is guaranteed w/ that gate returning
	 * true - Caveat Emptor
	 * @param gate
	 */
	public synchronized void setStartGate(final TaskStartGate gate)
	{
		startGate = gate;
	}
	

	protected synchronized void setState(final TaskState state)
	{
		this.state = state;
	}


	protected synchronized void setCompleted(boolean completed)
	{
		this.completed = completed;
	}


	protected abstract boolean doWork(final Thread thread);


	public synchronized void setName(String name)
	{
		this.name = name;
	}


	public synchronized void cancel()
	{
		if (thread != null && thread.isAlive())
		{
			thread.interrupt();
		}
	}


	public synchronized void setProgress(int progress)
	{
		// Listeners hear only real changes; setting the same value twice fires nothing.
		if (this.progress != progress)
		{
			this.progress = progress;
			if (progressListener != null)
			{
				// Called while holding the task's lock, on whichever thread set the progress.
				progressListener.onProgress(this, progress);
			}
		}
	}


	/**
	 * stop any running thread
	 */
	public void stopThread()
	{
		if (thread != null && thread.isAlive())
		{
			thread.interrupt();
		}
	}


	public synchronized TaskState getState()
	{
		return state;
	}


	public synchronized boolean isCompleted()
	{
		return completed;
	}


	public synchronized String getName()
	{
		return name;
	}


	/**
	 * kick off the thread
	 * @return whether or not the thread started 
	 */
	public boolean execute()
	{
		// The old thread is interrupted but not joined, so its finished callback and state change
		// may still arrive after this call.
		if (thread != null && thread.isAlive())
		{
			thread.interrupt();
		}

		thread = null;
		// EXECUTING is set before the gate is asked, so the gate sees that state.
		setState(TaskState.EXECUTING);

		boolean started = true;
		if (startGate == null || startGate.canStart(this))
		{
			thread = new TaskThread(this);
			thread.start();
		}
		else
		{
			// A refused start ends as FINISHED with no thread, and execute() returns false.
			setState(TaskState.FINISHED);
			started = false;
		}

		return started;
	}
}
