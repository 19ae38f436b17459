/*
 * Part of the backend stand-in (see BackendServer): RestaurantAppService SendSupportMail, the
 * messages of the support screen (SupportFragment) and the contact page (ContactUs), kept in
 * Store.messages with Type "SupportMail" and their Base64 attachment as sent.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static backend.Store.str;

public final class SupportMail {

    private SupportMail() {
    }

    /** Keeps a mail that names a sender, an email and a message; others are refused. */
    public static Reply send(Store store, Request req) {
        JsonObject mail = PageData.object(req, "SupportMail");
        if (mail == null || str(mail, "Name").trim().isEmpty() || str(mail, "Email").trim().isEmpty()
                || str(mail, "Message").trim().isEmpty()) {
            return Reply.badRequest("SupportMail needs Name, Email and Message");
        }
        JsonObject kept = new JsonObject();
        kept.addProperty("Type", "SupportMail");
        kept.addProperty("Id", PageData.newId());
        for (Map.Entry<String, JsonElement> e : mail.entrySet()) {
            kept.add(e.getKey(), e.getValue().deepCopy());
        }
        store.messages.add(kept);
        JsonObject result = new JsonObject();
        result.addProperty("Id", str(kept, "Id"));
        result.addProperty("Status", "Sent");
        result.addProperty("HasAttachment", str(mail, "AttachmentUrl").isEmpty() ? "false" : "true");
        return Reply.json("SendSupportMailResult", result);
    }
}
