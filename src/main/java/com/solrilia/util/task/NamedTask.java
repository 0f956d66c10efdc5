package com.solrilia.util.task;

/**
 * The label is independent of getName(), and its accessors are not synchronized.
 */
public abstract class NamedTask extends BackgroundTask
{
	private String label;


	/**
	 * set the label for this task. 
	 * @param label
	 */
	public void setLabel(String label)
	{
		this.label = label;
	}


	/**
	 * get the label associated with this task
	 * @return
	 */
	public String getLabel()
	{
		return label;
	}
}
