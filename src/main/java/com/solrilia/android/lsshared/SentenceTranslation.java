/*
 * XML-loaded translation. lang comes from the attribute and defaults to "en"; text comes from the
 * node's own text with surrounding whitespace trimmed.
 */
package com.solrilia.android.lsshared;

import org.w3c.dom.Node;

import com.solrilia.util.common.NodeLoader;
import com.solrilia.util.common.XmlUtils;

public class SentenceTranslation extends LocalizedText implements NodeLoader {

	@Override
	public void setContext(Object ctx) {
	}
	
	@Override
	public void load(Node node) {
		lang = XmlUtils.getAttribute(node, "lang", "en");
		text = XmlUtils.getNodeText(node, "").trim();
	}
	
}
