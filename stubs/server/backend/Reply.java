/*
 * Part of the backend stand-in (see BackendServer): one reply, its status, type and text.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.w3c.dom.Document;

public class Reply {

    public final int status;
    public final String contentType;
    public final String body;

    public Reply(int status, String contentType, String body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    public static Reply json(JsonElement element) {
        return new Reply(200, "application/json; charset=utf-8", Store.GSON.toJson(element));
    }

    /** A JSON object with one member, e.g. {"MenuList": [...]}. */
    public static Reply json(String root, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(root, value);
        return json(o);
    }

    public static Reply xml(Document document) {
        return new Reply(200, "application/xml; charset=utf-8", Xml.toText(document));
    }

    /** A bare JSON value such as true, as WCF writes a bool result. */
    public static Reply value(boolean value) {
        return new Reply(200, "application/json; charset=utf-8", String.valueOf(value));
    }

    public static Reply notFound(String path) {
        return new Reply(404, "text/plain; charset=utf-8", "No such endpoint: " + path);
    }

    public static Reply badRequest(String message) {
        return new Reply(400, "text/plain; charset=utf-8", message);
    }

    public static Reply error(String message) {
        return new Reply(500, "text/plain; charset=utf-8", message);
    }
}
