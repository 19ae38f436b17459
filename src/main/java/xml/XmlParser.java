/*
 * Turns a reply string into a DOM Document with the platform's default parser, then reads single
 * tag values from elements of that document. parse returns null on any failure, so the Document
 * must be checked before getValue is used on its elements. The other method names forward
 * unchanged to parse or to getValue.
 */
package xml;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * DOM helpers for the XML replies of the services: parse a reply into a Document, and read the
 * text of the first element of a given tag under an element. Tags are matched by their full name,
 * prefix included (for example "a:boolean"). The callers use several names for these two steps.
 */
public class XmlParser {

    /** Every caller passes 13; the parser has only the one behaviour, so the value is not used. */
    public XmlParser(int kind) {
    }

    /** The reply as a Document, or null (after printing the cause) when it is not well-formed XML. */
    public Document parse(String xml) {
        try {
            // The default factory is not namespace-aware, so getElementsByTagName later matches
            // the qualified name exactly as written in the reply.
            return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(xml)));
        } catch (Exception e) {
            // Parse errors, parser setup errors and a null string, which StringReader rejects, all
            // end here.
            e.printStackTrace();
            return null;
        }
    }

    public Document parseDocument(String xml) {
        return parse(xml);
    }

    public Document parseXml(String xml) {
        return parse(xml);
    }

    public Document getDomElement(String xml) {
        return parse(xml);
    }

    /** The text of the first tag element under item, or "" when there is none. */
    public String getValue(Element item, String tag) {
        // The search covers all descendants in document order, not just direct children, so a
        // deeper element with the same tag can be the first match.
        NodeList nodes = item.getElementsByTagName(tag);
        // A missing tag and an empty element both give "", so callers cannot tell them apart.
        if (nodes.getLength() == 0) {
            return "";
        }
        // getTextContent joins the text of every descendant, so an element with child elements
        // yields all their text run together.
        return nodes.item(0).getTextContent();
    }

    public String getElementText(Element item, String tag) {
        return getValue(item, tag);
    }

    public String getElementValue(Element item, String tag) {
        return getValue(item, tag);
    }

    public String getTagValue(Element item, String tag) {
        return getValue(item, tag);
    }

    public String getTagText(Element item, String tag) {
        return getValue(item, tag);
    }
}
