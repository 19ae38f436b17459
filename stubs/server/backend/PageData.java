/*
 * Part of the backend stand-in (see BackendServer): the page screens' sample data
 * (stubs/server/backend/pages-data.json beside sample-data.json, read from the project root):
 * events, hours, notifications, videos, photos, surveys, company services and providers, tables.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.UUID;

public final class PageData {

    public static final String DATA_FILE = "stubs/server/backend/pages-data.json";

    private static JsonObject data;

    private PageData() {
    }

    public static synchronized JsonObject data() {
        if (data == null) {
            try {
                data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8))
                        .getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException("page data not found at " + Paths.get(DATA_FILE).toAbsolutePath(), e);
            }
        }
        return data;
    }

    public static JsonArray list(String name) {
        return data().getAsJsonArray(name);
    }

    /** The rows of a list that belong to every location ("" LocationId) or to this one. */
    public static JsonArray forLocation(String name, String locationId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list(name)) {
            String only = Store.str(e.getAsJsonObject(), "LocationId");
            if (only.isEmpty() || only.equalsIgnoreCase(locationId)) {
                out.add(e.getAsJsonObject().deepCopy());
            }
        }
        return out;
    }

    /** A nested JSON object of the request body by name, without case, or null. */
    public static JsonObject object(Request req, String name) {
        if (req.json == null) return null;
        for (Map.Entry<String, JsonElement> e : req.json.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name) && e.getValue().isJsonObject()) {
                return e.getValue().getAsJsonObject();
            }
        }
        return null;
    }

    /** A status-200 reply without a body, as the service sends for a successful post. */
    public static Reply ok() {
        return new Reply(200, "application/json; charset=utf-8", "");
    }

    public static String newId() {
        return UUID.randomUUID().toString();
    }
}
