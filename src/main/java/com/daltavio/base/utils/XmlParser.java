package com.daltavio.base.utils;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads a small XML document (the update package's configuration.xml): an element, the elements
 * of a name below it and its text.
 */
public class XmlParser {

    private final Element element;

    public XmlParser(String xml) throws Exception {
        this.element = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(xml))).getDocumentElement();
    }

    private XmlParser(Element element) {
        this.element = element;
    }

    /** Every element of that name below this one, in document order. */
    public List<XmlParser> getNodes(String name) {
        List<XmlParser> nodes = new ArrayList<>();
        NodeList list = element.getElementsByTagName(name);
        for (int i = 0; i < list.getLength(); i++) {
            nodes.add(new XmlParser((Element) list.item(i)));
        }
        return nodes;
    }

    /** The first element of that name below this one, or null. */
    public XmlParser getNode(String name) {
        NodeList list = element.getElementsByTagName(name);
        return list.getLength() > 0 ? new XmlParser((Element) list.item(0)) : null;
    }

    public String getText() {
        return element.getTextContent();
    }
}
