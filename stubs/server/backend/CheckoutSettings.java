/*
 * Part of the backend stand-in (see BackendServer): the RestaurantAppService calls of the checkout
 * screens, answered from the location in the sample data. A location may override any answered
 * value in its "DeliverySettings", "PickupSettings", "PaymentInfo" or "AppInfo" object, a custom
 * order type in its own row. A location whose "AppInfo" is null has no app info set up.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Map;

import static backend.Store.str;

public final class CheckoutSettings {

    private CheckoutSettings() {
    }

    /** defaults (name, value pairs) with the location's override object laid over them. */
    private static JsonObject row(JsonObject location, String overrides, String... defaults) {
        JsonObject row = new JsonObject();
        row.addProperty("LocationId", str(location, "LocationId"));
        for (int i = 0; i + 1 < defaults.length; i += 2) row.addProperty(defaults[i], defaults[i + 1]);
        JsonElement own = location.get(overrides);
        if (own != null && own.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : own.getAsJsonObject().entrySet()) row.add(e.getKey(), e.getValue().deepCopy());
        }
        return row;
    }

    private static boolean takes(JsonObject location, String orderType) {
        JsonObject types = location.getAsJsonObject("OrderTypes");
        return types != null && types.has(orderType) && types.get(orderType).getAsBoolean();
    }

    /** GET LocationId: "DeliverysettingsList", one row when the location delivers. */
    public static Reply deliverySettings(Store store, Request req) {
        JsonArray rows = new JsonArray();
        JsonObject location = store.location(req.param("LocationId"));
        if (location != null && takes(location, "Delivery")) {
            rows.add(row(location, "DeliverySettings", "SettingId", str(location, "LocationId"), "AdditionalDeliveryTime", "0",
                    "AllowOutsideOrders", "false", "ClosedMessage", "", "EnableCashPayment", "true", "EnableOnlinePayment", "true",
                    "Tip", "true", "Notes", "", "ReduceDeliveryTime", "false", "ReducePreparationTime", "false",
                    "CustomizeWord", ""));
        }
        return Reply.json("DeliverysettingsList", rows);
    }

    /** GET LocationId: "PickupsettingsList", one row when the location takes pickup orders. */
    public static Reply pickupSettings(Store store, Request req) {
        JsonArray rows = new JsonArray();
        JsonObject location = store.location(req.param("LocationId"));
        if (location != null && takes(location, "PickUp")) {
            rows.add(row(location, "PickupSettings", "ButtonName", "", "CustomizeWord", "", "EnableCashPayment", "true",
                    "EnableOnlinePayment", "true", "Notes", "", "ReducePreparationTime", "false", "Tip", "true"));
        }
        return Reply.json("PickupsettingsList", rows);
    }

    /** {GetAction, LocationId}: "PaymentInfoList", the online payments the location takes. */
    public static Reply paymentInfo(Store store, Request req) {
        JsonArray rows = new JsonArray();
        JsonObject location = store.location(req.param("LocationId"));
        if (location != null) {
            rows.add(row(location, "PaymentInfo", "PayPalPayment", "true", "PayPalMunchEmPayment", "false",
                    "PayPalClientId", "stand-in-paypal-client", "SquarePayment", "false", "CloverPayment", "false",
                    "CloverType", "", "ShowOtherPayments", "true"));
        }
        return Reply.json("PaymentInfoList", rows);
    }

    /** {LocationId}: "RestaurantAppInfoListByLocationId", the checkout notes and instruction hint. */
    public static Reply appInfo(Store store, Request req) {
        JsonArray rows = new JsonArray();
        JsonObject location = store.location(req.param("LocationId"));
        if (location != null && !JsonNull.INSTANCE.equals(location.get("AppInfo"))) {
            rows.add(row(location, "AppInfo", "LocationName", str(location, "LocationName"), "SubmissionNotes", "",
                    "orderinstruction", "Instructions (ex. extra napkins please)"));
        }
        return Reply.json("RestaurantAppInfoListByLocationId", rows);
    }

    /**
     * GET LocationId (OrderView sends the custom order type's id there), Action: "customOrderType",
     * the payments and tip that custom order type allows.
     */
    public static Reply customOrderType(Store store, Request req) {
        JsonArray rows = new JsonArray();
        String id = req.param("LocationId");
        for (JsonElement l : store.locations()) {
            JsonArray types = l.getAsJsonObject().getAsJsonArray("CustomOrderTypes");
            JsonObject type = Store.find(types, "Id", id);
            if (type == null) continue;
            JsonObject row = new JsonObject();
            row.addProperty("Id", str(type, "Id"));
            row.addProperty("CustomOrderTypeName", str(type, "CustomOrderTypeName"));
            row.addProperty("AllowInstore", type.has("AllowInstore") ? str(type, "AllowInstore") : "true");
            row.addProperty("AllowOnline", type.has("AllowOnline") ? str(type, "AllowOnline") : "true");
            row.addProperty("AllowTip", type.has("AllowTip") ? str(type, "AllowTip") : "true");
            row.addProperty("CustomizeWord", str(type, "CustomizeWord"));
            // the cart screen checks the subtotal against it ("" = no minimum)
            row.addProperty("OrderMinAmount", str(type, "OrderMinAmount"));
            rows.add(row);
        }
        return Reply.json("customOrderType", rows);
    }
}
