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
        on("UserPointsandMunchies", this::pointsBalance);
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

    /**
     * GET UserId, LocationId, Action (Points|Munchies): {"Points": n} or {"Munchies": n}, the sum
     * of the user's records in Store.points of that kind (PointType; records without one count as
     * Points).
     */
    Reply pointsBalance(Request req) {
        String kind = req.param("Action").equalsIgnoreCase("Munchies") ? "Munchies" : "Points";
        double sum = 0;
        for (JsonObject p : store.points) {
            if (!str(p, "UserId").equalsIgnoreCase(req.param("UserId"))) continue;
            String type = str(p, "PointType");
            if (type.isEmpty() ? kind.equals("Points") : type.equalsIgnoreCase(kind)) {
                try {
                    sum += Double.parseDouble(str(p, "Points"));
                } catch (NumberFormatException e) {
                    // a record without a number adds nothing
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty(kind, String.valueOf((long) sum));
        return Reply.json(reply);
    }
}
