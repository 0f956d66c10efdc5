package com.solrilia.android.lsshared;

import java.util.ArrayList;

import org.w3c.dom.Node;

import com.solrilia.util.common.NodeLoader;
import com.solrilia.util.common.XmlUtils;

public class ThemeTranslation extends SentenceInfo implements NodeLoader {
	
	private ArrayList sentences = new ArrayList();

	public ThemeTranslation() {
	}
	
	public ArrayList getSentences() {
		return sentences;
	}
	
	@Override
	public void setContext(Object ctx) {
	}
	
	@Override
	public void load(Node node) {
		// Attributes map onto inherited SentenceInfo fields: title to text, version to position,
		// lang to translation. A non-numeric version throws.
		text = XmlUtils.getAttribute(node, "title", "Unknown");
		position = Integer.parseInt(XmlUtils.getAttribute(node, "version", "1"));
		translation = XmlUtils.getAttribute(node, "lang", "en");
		
		note = XmlUtils.getNodeText(node, "").trim();
		
		sentences.clear();
		XmlUtils.loadObjects(node, "theme", "sentence", sentences, SentenceItem.class);
	}

}
