/*
 * Part of the backend stand-in (see BackendServer): the sample data (sample-data.json beside this
 * file, read from the working directory, which is the project root when Maven runs) and the state
 * the app created, kept in memory. Tests read and change it through BackendServer.start(port).store.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Store {

    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public static final String DATA_FILE = "stubs/server/backend/sample-data.json";

    public static final String ZERO_ID = "00000000-0000-0000-0000-000000000000";

    /** The sample data: company, app, locations, pages, menu, coupons, zones, shipping prices. */
    public volatile JsonObject data;

    // What the app sent, one JSON object per record.
    public final List<JsonObject> users = new CopyOnWriteArrayList<>();
    public final List<JsonObject> addresses = new CopyOnWriteArrayList<>();
    public final List<JsonObject> orders = new CopyOnWriteArrayList<>();
    public final List<JsonObject> reservations = new CopyOnWriteArrayList<>();
    public final List<JsonObject> points = new CopyOnWriteArrayList<>();
    public final List<JsonObject> preferences = new CopyOnWriteArrayList<>();
    /** Support mails, exception reports and other posted messages. */
    public final List<JsonObject> messages = new CopyOnWriteArrayList<>();
    /** The stand-in's "now" (CurrentTime, order times); tests may set a fixed clock. */
    public volatile java.time.Clock clock = java.time.Clock.systemDefaultZone();

    public Store() {
        reset();
    }

    /** Reloads the sample data and forgets everything the app sent. */
    public synchronized void reset() {
        Path file = Paths.get(DATA_FILE);
        try {
            data = JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8))
                    .getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("sample data not found at " + file.toAbsolutePath()
                    + " (run from the project root)", e);
        }
        users.clear();
        addresses.clear();
        orders.clear();
        reservations.clear();
        points.clear();
        preferences.clear();
        messages.clear();
    }

    // ---- sample data lookups -------------------------------------------------------------

    public JsonObject company() {
        return data.getAsJsonObject("company");
    }

    /** The app with this id (without case), or null. */
    public JsonObject app(String appId) {
        JsonObject app = data.getAsJsonObject("app");
        return str(app, "AppId").equalsIgnoreCase(appId) ? app : null;
    }

    public JsonArray locations() {
        return data.getAsJsonArray("locations");
    }

    /** The location with this id (without case), or null. */
    public JsonObject location(String locationId) {
        return find(locations(), "LocationId", locationId);
    }

    public JsonArray pages() {
        return data.getAsJsonArray("pages");
    }

    public JsonArray categories() {
        return data.getAsJsonObject("menu").getAsJsonArray("categories");
    }

    // ---- JSON helpers --------------------------------------------------------------------

    /** The first object in array whose member key equals value, without case; or null. */
    public static JsonObject find(JsonArray array, String key, String value) {
        if (array == null || value == null) return null;
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, key).equalsIgnoreCase(value)) return o;
        }
        return null;
    }

    /** A member as text; missing or null gives "". */
    public static String str(JsonObject o, String key) {
        if (o == null) return "";
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A member read as a flag: true, "true", "True" count as true. */
    public static boolean flag(JsonObject o, String key) {
        return str(o, key).equalsIgnoreCase("true");
    }

    /** A copy of o holding only the named members, each as given or "" when missing. */
    public static JsonObject pick(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        for (String key : keys) {
            JsonElement e = o.get(key);
            if (e == null || e.isJsonNull()) out.addProperty(key, "");
            else out.add(key, e.deepCopy());
        }
        return out;
    }
}
