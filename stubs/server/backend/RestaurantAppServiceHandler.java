/*
 * Part of the backend stand-in (see BackendServer): RestaurantAppService.svc (location settings,
 * order types, menu branding and location addresses).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static backend.Store.str;

public class RestaurantAppServiceHandler extends ServiceHandler {

    /** Built-in order types, in the order they are listed; their rows carry the zero id. */
    static final String[] BUILT_IN_ORDER_TYPES = {"PickUp", "Delivery", "Shipping"};

    static final String[] ORDER_TYPE_FIELDS = {"Id", "LocationId", "OrderType", "CustomOrderTypeName", "IndicationMethod",
            "LocationLabel", "DropDownOptions", "SpecificLocation", "TextBoxInstructions", "TextboxRangeFrom",
            "TextboxRangeTo", "IsSettingsExist", "BeforeandAfterplacingorder", "CheckInInfoLabel",
            "EnableCheckInMobileNumber", "CreatedDateTimestr", "LastUpdatedDateTimestr", "UserId"};

    public RestaurantAppServiceHandler(Store store) {
        super(store);
        on("GetMenuBrandingFeatures", this::menuBranding);
        on("CheckOrderTypeAvailability", this::checkOrderType);
        on("GetAdvancedPickupSettingsByLocationId", this::advancedPickupSettings);
        on("RestaurantLocationAddressByLocationId", this::locationAddress);
        on("GeneralSettings", this::generalSettings);
        on("OrdersSettingsbyLocationId", req -> DeliveryZoneServiceHandler.ordersSettings(store, req));
        // Item screens.
        on("GetRestaurantInfoByLocationId", req -> ItemOptionServiceHandler.restaurantInfo(store, req));
        on("SendSupportMail", req -> SupportMail.send(store, req));
        // Checkout.
        on("DeliverySettings", req -> CheckoutSettings.deliverySettings(store, req));
        on("PickupSettings", req -> CheckoutSettings.pickupSettings(store, req));
        on("GetLocationPaymentInfo", req -> CheckoutSettings.paymentInfo(store, req));
        on("GetRestaurantAppInfoExceptCusineTypesByLocationId", req -> CheckoutSettings.appInfo(store, req));
        on("GetCustomOrderType", req -> CheckoutSettings.customOrderType(store, req));
    }

    /** The app's menu colours with the location's own values laid over them. */
    Reply menuBranding(Request req) {
        JsonArray rows = new JsonArray();
        JsonObject app = store.app(req.param("AppId"));
        if (app != null) {
            JsonObject row = app.getAsJsonObject("menuBranding").deepCopy();
            JsonObject location = store.location(req.param("LocationId"));
            if (location != null) {
                for (Map.Entry<String, JsonElement> e : location.getAsJsonObject("branding").entrySet()) {
                    row.add(e.getKey(), e.getValue().deepCopy());
                }
                row.addProperty("LocationId", str(location, "LocationId"));
            }
            row.addProperty("AppId", str(app, "AppId"));
            rows.add(row);
        }
        return Reply.json("MenuBrandingList", rows);
    }

    /**
     * A bare true/false: whether the location takes the order type. "Order Pickup" and "Pickup"
     * mean the built-in PickUp, "Order Delivery" Delivery; a plain "Order" (or nothing) means any
     * order type; other names are the location's custom order types.
     */
    Reply checkOrderType(Request req) {
        JsonObject location = store.location(req.param("LocationId"));
        if (location == null) {
            return Reply.value(false);
        }
        String type = req.param("OrderType").trim();
        if (type.regionMatches(true, 0, "Order ", 0, 6)) {
            type = type.substring(6).trim();
        }
        JsonObject builtIn = location.getAsJsonObject("OrderTypes");
        JsonArray custom = location.getAsJsonArray("CustomOrderTypes");
        if (type.isEmpty() || type.equalsIgnoreCase("Order")) {
            boolean any = custom.size() > 0;
            for (String name : BUILT_IN_ORDER_TYPES) {
                any |= builtIn.has(name) && builtIn.get(name).getAsBoolean();
            }
            return Reply.value(any);
        }
        for (String name : BUILT_IN_ORDER_TYPES) {
            if (name.equalsIgnoreCase(type)) {
                return Reply.value(builtIn.has(name) && builtIn.get(name).getAsBoolean());
            }
        }
        return Reply.value(Store.find(custom, "CustomOrderTypeName", type) != null);
    }

    /**
     * Action GetAllOrderTypes: one row per order type the location takes (built-in ones with the
     * zero id, then its custom ones). Action SelectById: the custom order type whose id came in
     * the LocationId member (OrderView sends it there).
     */
    Reply advancedPickupSettings(Request req) {
        JsonArray rows = new JsonArray();
        String id = req.param("LocationId");
        if (req.param("Action").equalsIgnoreCase("SelectById")) {
            for (JsonElement l : store.locations()) {
                JsonObject location = l.getAsJsonObject();
                JsonObject custom = Store.find(location.getAsJsonArray("CustomOrderTypes"), "Id", id);
                if (custom != null) rows.add(orderTypeRow(location, custom));
            }
            return Reply.json("PickUpAdvancedSettingsByLocationId", rows);
        }
        JsonObject location = store.location(id);
        if (location != null) {
            JsonObject builtIn = location.getAsJsonObject("OrderTypes");
            for (String name : BUILT_IN_ORDER_TYPES) {
                if (builtIn.has(name) && builtIn.get(name).getAsBoolean()) {
                    JsonObject type = new JsonObject();
                    type.addProperty("Id", Store.ZERO_ID);
                    type.addProperty("CustomOrderTypeName", name);
                    type.addProperty("OrderType", name);
                    type.addProperty("IsSettingsExist", "false");
                    rows.add(orderTypeRow(location, type));
                }
            }
            for (JsonElement c : location.getAsJsonArray("CustomOrderTypes")) {
                rows.add(orderTypeRow(location, c.getAsJsonObject()));
            }
        }
        return Reply.json("PickUpAdvancedSettingsByLocationId", rows);
    }

    private static JsonObject orderTypeRow(JsonObject location, JsonObject type) {
        JsonObject row = Store.pick(type, ORDER_TYPE_FIELDS);
        row.addProperty("LocationId", str(location, "LocationId"));
        if (!type.has("IsSettingsExist")) row.addProperty("IsSettingsExist", "true");
        return row;
    }

    Reply locationAddress(Request req) {
        JsonArray rows = new JsonArray();
        JsonObject location = store.location(req.param("LocationId"));
        if (location != null) {
            JsonObject row = Store.pick(location, "LocationId", "LocationName", "LocationAppName", "ContactEmail",
                    "ContactNumber1");
            JsonObject app = store.data.getAsJsonObject("app");
            row.addProperty("AppId", str(app, "AppId"));
            row.addProperty("AppName", str(app, "AppName"));
            row.add("Address", Store.pick(location.getAsJsonObject("Address"), "Line1", "Line2", "City", "State", "Zip",
                    "Country", "Latitude", "Longitude"));
            rows.add(row);
        }
        return Reply.json("AppLocationsList", rows);
    }

    Reply generalSettings(Request req) {
        JsonArray rows = new JsonArray();
        JsonObject location = store.location(req.param("LocationId"));
        if (location != null) {
            JsonObject row = location.getAsJsonObject("GeneralSettings").deepCopy();
            row.addProperty("LocationId", str(location, "LocationId"));
            rows.add(row);
        }
        return Reply.json("GeneralsettingsList", rows);
    }
}
