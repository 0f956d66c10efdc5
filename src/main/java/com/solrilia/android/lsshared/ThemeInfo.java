/*
 * XML-loaded theme summary with a title and a version number.
 */
package com.solrilia.android.lsshared;

import org.w3c.dom.Node;

import com.solrilia.util.common.Logger;
import com.solrilia.util.common.NodeLoader;
import com.solrilia.util.common.XmlUtils;

public class ThemeInfo implements NodeLoader {

	public String title;
	public int version = 1;

	@Override
	public void setContext(Object ctx) {
	}

	@Override
	public void load(Node node) {
		title = XmlUtils.getAttribute(node, "title", "unknown");
		// Unlike ThemeTranslation, a non-numeric version here is caught, logged and reset to 1
		// instead of aborting the load.
		try {
			version = Integer.parseInt(XmlUtils.getAttribute(node, "version", "1"));
		}
		catch (Exception e) {
			version = 1;
			Logger.error("XmlInstallTheme", "parseNode(): " + e.getMessage());
		}
	}
	
}
