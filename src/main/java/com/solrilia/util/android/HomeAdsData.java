package com.solrilia.util.android;

import java.util.HashMap;
import java.util.Map;

class HomeAdsData {
	/**Slides banner items list.
	 * 
	 */
	public Map itemsByLocale = new HashMap();
}
