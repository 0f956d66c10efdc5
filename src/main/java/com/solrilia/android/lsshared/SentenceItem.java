/*
 * XML-loaded sentence with a status, a trimmed title from the node's text, trimmed keywords from a
 * child, and a list of SentenceTranslation objects.
 */
package com.solrilia.android.lsshared;

import java.util.ArrayList;

import org.w3c.dom.Node;

import com.solrilia.util.common.NodeLoader;
import com.solrilia.util.common.XmlUtils;

public class SentenceItem extends SentenceEntry implements NodeLoader {
	
	private ArrayList translations = new ArrayList();

	public SentenceItem() {
	}
	
	/**
	 * Returns the live list that load refills.
	 */
	public ArrayList getTranslations() {
		return translations;
	}
	
	@Override
	public void setContext(Object ctx) {
	}
	
	@Override
	public void load(Node node) {
		// The status attribute defaults to 0; a non-numeric value throws
		// NumberFormatException out of load.
		status = Integer.parseInt(XmlUtils.getAttribute(node, "status", "0"));
		
		// Missing text or keywords default to the empty string, so trim never sees null here.
		title = XmlUtils.getNodeText(node, "").trim();
		keywords = XmlUtils.getChildText(node, "keywords", "").trim();
		
		// Cleared so that a repeat load replaces earlier translations instead of adding to them.
		translations.clear();
		XmlUtils.loadObjects(node, "sentence", "translation", translations, SentenceTranslation.class);
	}

}
