/*
 * DOM helpers for reading text and attributes and for turning repeated child elements into
 * objects. loadCollectionFromFile opens a file and calls loadCollection, which parses the stream
 * and passes the root element to loadObjectsWithContext. That method creates one NodeLoader for
 * each matching child through the loader class's no-argument constructor and adds the loaders
 * themselves to the caller's collection. Tag names are matched case-insensitively, and failures
 * are logged and returned as false rather than thrown.
 */
package com.solrilia.util.common;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Collection;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlUtils {
    public static String getNodeText(Node node, String defaultText) {
        String text = null;
        NodeList children = node.getChildNodes();
        // Takes the value of the first child only, normally its text node, so <name>Bob</name>
        // gives Bob; an element with no children has a null node value and gets defaultText.
        if (children.getLength() > 0) {
            text = children.item(0).getNodeValue();
        } 
        else {
            text = node.getNodeValue();
        }
        if (text == null) {
            text = defaultText;
        }
        return text;
    }

    public static String getChildText(Node node, String childName, String defText) {
        String text = defText;
        NodeList childNodes = node.getChildNodes();
        // Only the first child with a matching name is read; when none matches, defText is
        // returned unchanged.
        if (childNodes != null) {
            Node childNode = findChild(childNodes, childName);
            if (childNode != null) {
                text = getNodeText(childNode, defText);
            }
        }
        return text;
    }

    public static Node findChild(NodeList children, String nodeName) {
        Node result = null;
        int numChildren = children.getLength();
        for (int i = 0; i < numChildren; ++i) {
            Node child = children.item(i);
            // The comparison ignores case, so Item finds <item>; the result is null when nothing
            // matches.
            if (child.getNodeName().equalsIgnoreCase(nodeName)) {
                result = child;
                break;
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    public static boolean loadObjects(Node node, String rootTagName, String childTagName, 
                                      Collection collection, Class loaderClass) {
        return loadObjectsWithContext(node, rootTagName, childTagName, collection, loaderClass, null);
    }

    @SuppressWarnings("unchecked")
    public static boolean loadObjectsWithContext(Node node, String rootTagName, String childTagName, 
                                      Collection collection, Class loaderClass, Object context) {
        try {
            // Returns false, without touching the collection, unless node is an element named
            // rootTagName.
            if (node.getNodeType() != Node.ELEMENT_NODE || !node.getNodeName().equalsIgnoreCase(rootTagName)) {
                return false;
            }
            NodeList children = node.getChildNodes();
            int numChildren = children.getLength();
            for (int j = 0; j < numChildren; ++j) {
                Node child = children.item(j);
                // Text nodes, comments and children with other names are skipped.
                if ((child.getNodeType() == Node.ELEMENT_NODE) && child.getNodeName().equalsIgnoreCase(childTagName)) {
                    // loaderClass needs an accessible no-argument constructor and must implement
                    // NodeLoader; otherwise the exception ends the loop and the method returns
                    // false.
                    NodeLoader loader = (NodeLoader) loaderClass.newInstance();
                    // The context is set before load so the loader can use it while reading the
                    // element, and every loader gets the same context object.
                    loader.setContext(context);
                    loader.load(child);
                    collection.add(loader);
                }
            }
        }
        catch (Exception e) {
            // If a failure occurs, loaders added before the exception stay in the collection.
            Logger.error("XMLUtils", "loadCollection(childNodes...): " + e.getMessage());
            return false;
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    public static boolean loadStrings(Node node, String rootTagName, String childTagName, 
                                                Collection collection) {
        try {
            if (node.getNodeType() != Node.ELEMENT_NODE || !node.getNodeName().equalsIgnoreCase(rootTagName)) {
                return false;
            }
            NodeList children = node.getChildNodes();
            int numChildren = children.getLength();
            for (int j = 0; j < numChildren; ++j) {
                Node child = children.item(j);
                if ((child.getNodeType() == Node.ELEMENT_NODE) && child.getNodeName().equalsIgnoreCase(childTagName)) {
                    // Adds the trimmed text of each matching child; an empty element adds an empty
                    // string, never null.
                    collection.add(getNodeText(child, "").trim());
                }
            }
        }
        catch (Exception e) {
            Logger.error("XMLUtils", "loadCollection(childNodes...): " + e.getMessage());
            return false;
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    public static boolean loadCollection(InputStream input, String rootTagName, String childTagName, 
                                        Collection collection, Class loaderClass) {
        return loadCollectionWithContext(input, rootTagName, childTagName, collection, loaderClass, null);
    }

    @SuppressWarnings("unchecked")
    static public boolean loadCollectionWithContext(InputStream input, String rootTagName, String childTagName, 
                                        Collection collection, Class loaderClass, Object context) {
        try {
            DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
            // keep external entities out of parsing where the parser supports these features
            try {
                builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            }
            catch (ParserConfigurationException e) {
                // parser does not know these features
            }
            DocumentBuilder builder = builderFactory.newDocumentBuilder();
            // The stream is not closed here, because the caller owns it.
            Document dom = builder.parse(input);
            NodeList nodes = dom.getChildNodes();
            if (nodes != null) {
                int numNodes = nodes.getLength();
                for (int i = 0; i < numNodes; ++i) {
                    Node node = nodes.item(i);
                    // Top-level comments, processing instructions and the doctype are skipped, and
                    // the first element decides the result.
                    if (node.getNodeType() != Node.ELEMENT_NODE) {
                        continue;
                    }
                    if (node.getNodeName().equalsIgnoreCase(rootTagName)) {
                        return loadObjectsWithContext(node, rootTagName, childTagName, collection, loaderClass, context);
                    }
                    else {
                        // If the first element has another name, the load ends with false.
                        Logger.error("XMLUtils", "loadCollection(InputStream...): root tag name not found");
                        return false;
                    }
                }
            }
        }
        catch (Exception e) {
            Logger.error("XMLUtils", "loadCollection(InputStream...): " + e.getMessage());
            return false;
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    public static boolean loadCollectionFromFile(String xmlFileName, String rootTagName, String childTagName, Collection collection, Class loaderClass) {
        FileInputStream input = null;
        // Stays false when the file cannot be opened; otherwise it holds loadCollection's result,
        // and the stream is closed in either case.
        boolean result = false;
        try {
            input = new FileInputStream(xmlFileName);
            result = loadCollection(input, rootTagName, childTagName, collection, loaderClass);
        }
        catch (Exception e) {
            Logger.error("XMLUtils", "loadCollection(xmlFileName...): " + e.getMessage());
        }
        finally {
            if (input != null) {
                try {
                    input.close();
                }
                catch (Exception e) {}
            }
        }
        return result;
    }

    public static String getAttribute(Node node, String name, String def) {
        String result = def;
        // Attributes are looked up by exact name, unlike the case-insensitive tag matching, and
        // def is returned when the attribute is absent.
        Node attr = node.getAttributes().getNamedItem(name);
        if (attr != null) {
            result = attr.getNodeValue();
        }
        return result;
    }
}
