/*
 * Part of the backend stand-in (see BackendServer): UserPointsService.svc (loyalty points).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static backend.Store.str;

public class UserPointsServiceHandler extends ServiceHandler {

    public UserPointsServiceHandler(Store store) {
        super(store);
        on("GetRestaurantPointDetails", this::restaurantPointDetails);
    }

    /** Whether the location runs the points programme (PointStatus "true"/"false"); unknown: empty. */
    Reply restaurantPointDetails(Request req) {
        JsonArray rows = new JsonArray();
        JsonObject location = store.location(req.param("LocationId"));
        if (location != null) {
            JsonObject row = new JsonObject();
            row.addProperty("LocationId", str(location, "LocationId"));
            row.addProperty("PointStatus", Store.flag(location, "PointStatus") ? "true" : "false");
            rows.add(row);
        }
        return Reply.json("RestaurantPointList", rows);
    }
}
