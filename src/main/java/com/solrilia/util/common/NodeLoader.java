package com.solrilia.util.common;

import org.w3c.dom.Node;

/**
 * Instances are created by reflection in XmlUtils; setContext is called before load for each
 * element.
 */
public interface NodeLoader {
    public void setContext(Object context);
    public void load(Node node);
}
