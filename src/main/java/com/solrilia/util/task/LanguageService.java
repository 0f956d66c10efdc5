package com.solrilia.util.task;

import java.util.Locale;

import com.solrilia.util.common.Logger;

/**
 * a background task that carries a language setting
 */
public abstract class LanguageService extends BackgroundTask
{
	private String language;

	
	/**
	 * choose a locale from a language tag: the first two characters
	 * are the language, the characters at positions 3 and 4 the country.
	 * If the tag is shorter than 5 characters, the language is used
	 * as the country as well.  On any error the default locale is used.
	 * 
	 * @param languageTag
	 * @return
	 */
	public static Locale chooseLocale(String languageTag)
	{
		// For "en_US", language "en" and country "US"; for "en", both parts become "en"/"EN".
		Locale locale = null;
		try
		{
			String temp = languageTag.trim();
			String language = temp.substring(0, 2).toLowerCase();
			String country = language.toUpperCase();
			if (temp.length() >= 5)
			{
				// The country is read from positions 3 to 4, so any separator character at
				// position 2 is skipped.
				country =  temp.trim().substring(3, 5).toUpperCase();
			}
			locale = new Locale(language, country);
		}
		catch (Exception e)
		{
			Logger.error("LanguageService", "chooseLocale(): " + e.getMessage());
			Logger.debug("LanguageService", "chooseLocale(): default");
			// A null, empty or one-character tag makes substring or trim throw, which lands here.
			locale = Locale.getDefault();
		}
		return locale;
	}

	
	public void setLanguage(String language)
	{
		this.language = language;
	}


	public String getLanguage()
	{
		return language;
	}
	
}
