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
        on("GetUserGainPoints", this::gainPoints);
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
     * of the user's history of that kind (see history), redeemed entries subtracted.
     */
    Reply pointsBalance(Request req) {
        String kind = req.param("Action").equalsIgnoreCase("Munchies") ? "Munchies" : "Points";
        double sum = 0;
        for (JsonObject p : history(req.param("UserId"), "", kind)) {
            try {
                double points = Double.parseDouble(str(p, "Points"));
                sum += str(p, "SharedType").contains("Redeemed") ? -points : points;
            } catch (NumberFormatException e) {
                // a record without a number adds nothing
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty(kind, String.valueOf((long) sum));
        return Reply.json(reply);
    }

    /**
     * The user's loyalty history of one kind (Points or Munchies), oldest first: every order the
     * user placed in the app (AppId, when given) at a location that runs the points programme
     * (PointStatus), unless paid with points or munchies, earns Points, one per whole unit of its
     * TotalPrice; plus the user's records in Store.points (PointType = the kind, records without
     * one count as Points; SharedType "Redeemed" marks points spent, as a points order's are).
     */
    java.util.List<JsonObject> history(String userId, String appId, String kind) {
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        if (userId.isEmpty()) return rows;
        if (kind.equals("Points")) {
            for (JsonObject order : store.orders) {
                if (!str(order, "UserId").equalsIgnoreCase(userId)) continue;
                if (!appId.isEmpty() && !str(order, "AppId").equalsIgnoreCase(appId)) continue;
                if (!Store.flag(store.location(str(order, "LocationId")), "PointStatus")) continue;
                if (str(order, "PaymentMode").toLowerCase().startsWith("paywith")) continue; // paid with points or munchies
                JsonObject row = new JsonObject();
                String created = str(order, "CreatedDateTime");
                row.addProperty("CreatedDateTimestr", created.length() >= 10 ? created.substring(0, 10) : created);
                row.addProperty("OrderId", str(order, "GenerateId"));
                row.addProperty("PointType", "Order");
                double total;
                try {
                    total = Double.parseDouble(str(order, "TotalPrice"));
                } catch (NumberFormatException e) {
                    total = 0;
                }
                row.addProperty("Points", String.valueOf((long) Math.floor(total)));
                row.addProperty("SharedType", "");
                rows.add(row);
            }
        }
        for (JsonObject p : store.points) {
            if (!str(p, "UserId").equalsIgnoreCase(userId)) continue;
            String type = str(p, "PointType");
            if (type.isEmpty() ? kind.equals("Points") : type.equalsIgnoreCase(kind)) {
                rows.add(Store.pick(p, "CreatedDateTimestr", "OrderId", "PointType", "Points", "SharedType", "SharedValue"));
            }
        }
        return rows;
    }

    /**
     * {Action: PointsHistoryByAppId | MunchiesHistoryByUserId, AppId, LocationId, UserId}:
     * UserGainPointsList, the user's history of points (in the app) or of munchies.
     */
    Reply gainPoints(Request req) {
        boolean munchies = req.param("Action").equalsIgnoreCase("MunchiesHistoryByUserId");
        JsonArray rows = new JsonArray();
        for (JsonObject row : history(req.param("UserId"), munchies ? "" : req.param("AppId"), munchies ? "Munchies" : "Points")) {
            rows.add(row);
        }
        return Reply.json("UserGainPointsList", rows);
    }
}
