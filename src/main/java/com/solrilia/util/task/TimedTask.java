package com.solrilia.util.task;

/**
 * a language task that carries a title and a duration
 */
public abstract class TimedTask extends LanguageService
{
	/**
	 * Zero until a subclass sets it; the setter is protected.
	 */
	private long duration = 0;
	private String title;
	
	
	/**
	 * set the duration
	 * @param duration
	 */
	protected void setDuration(long duration)
	{
		this.duration = duration;
	}


	public String getTitle()
	{
		return title;
	}


	public void setTitle(String title)
	{
		this.title = title;
	}


	public long getDuration()
	{
		return duration;
	}
	
}
