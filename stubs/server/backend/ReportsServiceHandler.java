/*
 * Part of the backend stand-in (see BackendServer): ReportsService.svc, the customers report of
 * UsersList, computed from the users the app registered (Store.users).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static backend.Store.str;

public class ReportsServiceHandler extends ServiceHandler {

    public ReportsServiceHandler(Store store) {
        super(store);
        on("GetUsersByAppId", this::users);
    }

    /** A value under the first of the names that the user record holds. */
    private static String first(JsonObject user, String... names) {
        for (String name : names) {
            if (!str(user, name).isEmpty()) return str(user, name);
        }
        return "";
    }

    /** ReportsList: name, email and phone of each user of the app (users without an AppId count for every app). */
    Reply users(Request req) {
        JsonArray rows = new JsonArray();
        if (store.app(req.param("AppId")) != null) {
            for (JsonObject user : store.users) {
                String appId = str(user, "AppId");
                if (!appId.isEmpty() && !appId.equalsIgnoreCase(req.param("AppId"))) continue;
                JsonObject row = new JsonObject();
                row.addProperty("CustomerName", (first(user, "FirstName") + " " + first(user, "LastName")).trim());
                row.addProperty("Email", first(user, "UserEmail", "Email"));
                row.addProperty("PhoneNumber", first(user, "PhoneNo", "PhoneNumber", "Phone"));
                rows.add(row);
            }
        }
        return Reply.json("ReportsList", rows);
    }
}
