/*
 * Part of the backend stand-in (see BackendServer): UserPreferenceService.svc, the deal and
 * reminder preferences of UserPreferences, kept per user in Store.preferences.
 */
package backend;

import com.google.gson.JsonObject;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import static backend.Store.str;

public class UserPreferenceServiceHandler extends ServiceHandler {

    static final String[] FLAGS = {"Deals", "DinnerRemainder", "LunchRemainder", "NewsLetterNotification"};

    public UserPreferenceServiceHandler(Store store) {
        super(store);
        on("GetXml", this::get);
        on("PostXml", this::insert);
        on("PutXml", this::update);
    }

    private JsonObject find(String userId) {
        for (JsonObject p : store.preferences) {
            if (str(p, "UserId").equalsIgnoreCase(userId)) return p;
        }
        return null;
    }

    /** MunchemUserPreferencesByUserId: the user's one record, or an empty list. */
    Reply get(Request req) {
        if (req.xml == null || !req.action().equalsIgnoreCase("MunchemUserPreferencesByUserId")) {
            return Reply.badRequest("expected GetAction MunchemUserPreferencesByUserId");
        }
        Document doc = Xml.document("GetUserPreferenceResponse");
        Element list = Xml.add(doc.getDocumentElement(), "MunchemUserPreferencesList");
        JsonObject p = find(req.param("UserId"));
        if (p != null) {
            Element row = Xml.add(list, "MunchemUserPreferences");
            for (String flag : FLAGS) Xml.add(row, flag, str(p, flag));
            Xml.add(row, "UserId", str(p, "UserId"));
        }
        return Reply.xml(doc);
    }

    private JsonObject read(Request req) {
        JsonObject p = new JsonObject();
        for (String flag : FLAGS) {
            p.addProperty(flag, req.param(flag).equalsIgnoreCase("true") ? "true" : "false");
        }
        p.addProperty("UserId", req.param("UserId"));
        return p;
    }

    /** InsertMunchemUserPreferences: a user's first record; a second insert is refused. */
    Reply insert(Request req) {
        if (req.xml == null || !req.param("InsertAction").equalsIgnoreCase("InsertMunchemUserPreferences")
                || req.param("UserId").isEmpty()) {
            return Reply.badRequest("expected InsertMunchemUserPreferences with a UserId");
        }
        if (find(req.param("UserId")) != null) {
            return Reply.badRequest("preferences of this user exist already");
        }
        store.preferences.add(read(req));
        return PageData.ok();
    }

    /** UpdateMunchemUserPreferences: replaces the flags of the user's record. */
    Reply update(Request req) {
        if (req.xml == null || !req.param("PutAction").equalsIgnoreCase("UpdateMunchemUserPreferences")) {
            return Reply.badRequest("expected PutAction UpdateMunchemUserPreferences");
        }
        JsonObject p = find(req.param("UserId"));
        if (p == null) {
            return Reply.badRequest("no preferences stored for this user");
        }
        JsonObject now = read(req);
        for (String flag : FLAGS) p.addProperty(flag, str(now, flag));
        return PageData.ok();
    }
}
