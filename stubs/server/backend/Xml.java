/*
 * Part of the backend stand-in (see BackendServer): reading the app's XML bodies and writing the
 * XML replies of the callers that parse XML, with the JDK's DOM.
 */
package backend;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

public final class Xml {

    /** The namespace of the app's Get...Request bodies and of the replies. */
    public static final String NS = "http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel";

    private Xml() {
    }

    private static DocumentBuilder builder() {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            return factory.newDocumentBuilder();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static Document parse(String text) {
        try {
            return builder().parse(new InputSource(new StringReader(text)));
        } catch (Exception e) {
            throw new IllegalArgumentException("body is not XML: " + e.getMessage(), e);
        }
    }

    private static String localName(Node node) {
        String name = node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
        int colon = name.indexOf(':');
        return colon < 0 ? name : name.substring(colon + 1);
    }

    /** The first element at or below parent whose local name equals name, without case; or null. */
    public static Element first(Element parent, String name) {
        if (localName(parent).equalsIgnoreCase(name)) return parent;
        NodeList all = parent.getElementsByTagName("*");
        for (int i = 0; i < all.getLength(); i++) {
            if (localName(all.item(i)).equalsIgnoreCase(name)) return (Element) all.item(i);
        }
        return null;
    }

    /** A new reply document whose root element is in the DataContract namespace. */
    public static Document document(String rootName) {
        Document doc = builder().newDocument();
        doc.appendChild(doc.createElementNS(NS, rootName));
        return doc;
    }

    /** Appends an element (in the root's namespace) to parent and returns it. */
    public static Element add(Element parent, String name) {
        Element child = parent.getOwnerDocument().createElementNS(NS, name);
        parent.appendChild(child);
        return child;
    }

    /** Appends an element holding text; an empty text leaves the element without children. */
    public static Element add(Element parent, String name, String text) {
        Element child = add(parent, name);
        if (text != null && !text.isEmpty()) {
            child.appendChild(parent.getOwnerDocument().createTextNode(text));
        }
        return child;
    }

    /** The document as text, with no whitespace between elements (the app casts every child). */
    public static String toText(Document doc) {
        try {
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.INDENT, "no");
            t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            StringWriter out = new StringWriter();
            t.transform(new DOMSource(doc), new StreamResult(out));
            return out.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
