/*
 * XML-loaded repository entry with a name, a file, description strings and ThemeInfo objects.
 * getDescription joins the descriptions into one line.
 */
package com.solrilia.android.lsshared;

import java.util.ArrayList;

import org.w3c.dom.Node;

import com.solrilia.util.common.NodeLoader;
import com.solrilia.util.common.XmlUtils;

public class RepositoryDescriptor implements NodeLoader {

	public String name;
	public String file;
	public ArrayList descriptions = new ArrayList();
	public ArrayList themes = new ArrayList();
	
	/**
	 * Joins with "; " after trimming the text built so far. For example, ["a","b "] gives "a; b ".
	 * An empty or blank earlier item adds no separator, so ["","b"] gives "b".
	 */
	public String getDescription() {
		String s = "";
		for (String d : (ArrayList<String>)descriptions) {
			String prefix = s.trim();
			if (prefix.length() != 0)
				prefix += "; ";
			s = prefix + d;
		}
		return s;
	}
	
	@Override
	public void setContext(Object ctx) {
	}
	
	@Override
	public void load(Node node) {
		name = XmlUtils.getAttribute(node, "name", "unknown");
		file = XmlUtils.getAttribute(node, "file", "");
		// Both lists are cleared before loading, so a repeat load replaces their contents.
		descriptions.clear();
		XmlUtils.loadStrings(node, "item", "description", descriptions);
		themes.clear();
		XmlUtils.loadObjects(node, "item", "theme", themes, ThemeInfo.class);
	}
	
}
