package com.solrilia.util.task;

import java.util.Locale;

/**
 * a task specialized to handle strings having a primary, 
 * fallback and region designations
 */
public abstract class LocalizedTask extends LanguageService
{
	private String primary;
	private String fallback;
	private String region;
	
	/**
	 * Language and primary both start as "en"; fallback and region stay null until set.
	 */
	public LocalizedTask()
	{
		setLanguage(Locale.ENGLISH.getLanguage());
		setPrimary("en");
	}
	

	/**
	 * get the primary language code, which is usually a two character
	 * language code but might be a lengthy language code with
	 * country code
	 * @return the primary language code
	 */
	public String getPrimary()
	{
		return primary;
	}
	

	/**
	 * set the preferred root language tag, which is usually a two character
	 * language code but might be a lengthy language code with
	 * country code
	 * @param primary the primary root language tag
	 */
	public void setPrimary(String primary)
	{
		this.primary = primary;
	}


	/**
	 * get the fallback locale.
	 * @return
	 */
	public String getFallback()
	{
		return fallback;
	}

	
	/**
	 * set the preferred fallback locale.
	 * @param fallback
	 */
	public void setFallback(String fallback)
	{
		this.fallback = fallback;
	}
	
	
	/**
	 * get the country region.
	 * @return
	 */
	public String getRegion()
	{
		return region;
	}

	
	/**
	 * set the country region name.
	 * @param region
	 */
	public void setRegion(String region)
	{
		this.region = region;
	}

}
