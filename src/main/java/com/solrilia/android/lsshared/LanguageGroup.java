/*
 * XML-loaded group holding a name, a code and a list of RepositoryDescriptor items.
 */
package com.solrilia.android.lsshared;

import java.util.ArrayList;

import org.w3c.dom.Node;

import com.solrilia.util.common.NodeLoader;
import com.solrilia.util.common.XmlUtils;

public class LanguageGroup implements NodeLoader {

	public String name;
	public String code;
	
	public ArrayList items = new ArrayList();
	
	public LanguageGroup() {
	}
	
	@Override
	public void setContext(Object ctx) {
	}
	
	@Override
	public void load(Node node) {
		// Missing attributes fall back to "unknown" for the name and "en" for the code.
		name = XmlUtils.getAttribute(node, "name", "unknown");
		code = XmlUtils.getAttribute(node, "code", "en");
		// Cleared first, so loading the same object again replaces the items rather than appending
		// to them.
		items.clear();
		XmlUtils.loadObjects(node, "language", "item", items, RepositoryDescriptor.class);
	}
	
}
