package com.daltavio.cn.updatersdk.utils;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/**
 * An element of an XML document (the update's configuration file), with its child elements and
 * text.
 */
public class XmlNode {

    private final Element element;

    /** Parses the document; the node is its root element. */
    public XmlNode(String xml) throws SAXException {
        try {
            element = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(xml))).getDocumentElement();
        } catch (ParserConfigurationException | IOException e) {
            throw new SAXException(e);
        }
    }

    private XmlNode(Element element) {
        this.element = element;
    }

    /** The child elements with the name. */
    public List<XmlNode> getChildren(String name) {
        List<XmlNode> children = new ArrayList<XmlNode>();
        NodeList nodes = element.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            if (node instanceof Element && name.equals(node.getNodeName())) {
                children.add(new XmlNode((Element) node));
            }
        }
        return children;
    }

    /** The first child element with the name; throws IndexOutOfBoundsException when there is none. */
    public XmlNode getChild(String name) {
        return getChildren(name).get(0);
    }

    public String getText() {
        return element.getTextContent();
    }
}
