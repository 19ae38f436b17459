/*
 * Part of the backend stand-in (see BackendServer): one request as the handlers see it.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

public class Request {

    public final String method;
    public final String contentType;
    public final String body;
    /** Query parameters, names compared without case. */
    public final Map<String, String> query = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    /** The body as a JSON object, or null when it is not JSON. */
    public final JsonObject json;
    /** The body as an XML document (Get...Request with GetAction), or null when it is not XML. */
    public final Document xml;
    /** The service and call as written in the path, e.g. "MobileAppservice", "GetSliderImages". */
    public String service;
    public String call;

    Request(String method, String rawQuery, String contentType, String body) {
        this.method = method;
        this.contentType = contentType;
        this.body = body;
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(decode(name), decode(value));
            }
        }
        String trimmed = body.trim();
        if (trimmed.startsWith("<")) {
            json = null;
            xml = Xml.parse(trimmed);
        } else if (trimmed.startsWith("{")) {
            JsonElement parsed = JsonParser.parseString(trimmed);
            json = parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
            xml = null;
        } else {
            json = null;
            xml = null;
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    /**
     * A request value by name, without case: a top-level JSON member, else the first XML element
     * of that name, else a query parameter. Missing gives "".
     */
    public String param(String name) {
        if (json != null) {
            for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name) && e.getValue().isJsonPrimitive()) {
                    return e.getValue().getAsString();
                }
            }
        }
        if (xml != null) {
            Element found = Xml.first(xml.getDocumentElement(), name);
            if (found != null) {
                return found.getTextContent().trim();
            }
        }
        String q = query.get(name);
        return q == null ? "" : q;
    }

    /** GetAction of a JSON or XML body ("" when absent). */
    public String action() {
        return param("GetAction");
    }
}
