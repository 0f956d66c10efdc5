/*
 * XML-loaded theme with title, version and lang attributes, a trimmed description from the node
 * text, and a list of SentenceItem children.
 */
package com.solrilia.android.lsshared;

import java.util.ArrayList;

import org.w3c.dom.Node;

import com.solrilia.util.common.NodeLoader;
import com.solrilia.util.common.XmlUtils;

public class ThemeTranslation extends SentenceInfo implements NodeLoader {
	
	private ArrayList sentences = new ArrayList();

	public ThemeTranslation() {
	}
	
	/**
	 * Returns the live list, so callers see whatever the last load filled in.
	 */
	public ArrayList getSentences() {
		return sentences;
	}
	
	@Override
	public void setContext(Object ctx) {
	}
	
	@Override
	public void load(Node node) {
		// Attributes fill the inherited SentenceInfo fields of the same names. A non-numeric
		// version throws.
		title = XmlUtils.getAttribute(node, "title", "Unknown");
		version = Integer.parseInt(XmlUtils.getAttribute(node, "version", "1"));
		lang = XmlUtils.getAttribute(node, "lang", "en");
		
		// An absent description defaults to the empty string before trimming.
		description = XmlUtils.getNodeText(node, "").trim();
		
		// Cleared first, so reloading replaces the sentences rather than appending to them.
		sentences.clear();
		XmlUtils.loadObjects(node, "theme", "sentence", sentences, SentenceItem.class);
	}

}
