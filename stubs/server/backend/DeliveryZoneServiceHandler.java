/*
 * Part of the backend stand-in (see BackendServer): DeliveryZoneService.svc (is an address inside
 * one of the location's delivery zones, a zone's fee and minimum, the first-order promotion), and
 * the order-type calls of the other services that rest on the same sample data: ShippingService
 * countries, states and prices, RestaurantAppService OrdersSettingsbyLocationId and OrderService
 * GetXml UserExistingOrderStatus. Zones and shipping prices are the sample data's "deliveryZones"
 * and "shippingPrices"; whether a user ordered before comes from the orders the app placed.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import java.util.LinkedHashSet;
import java.util.Set;

import static backend.Store.str;

public class DeliveryZoneServiceHandler extends ServiceHandler {

    /** The namespace of WCF's serialized arrays, whose items the app reads as "a:boolean". */
    static final String ARRAYS_NS = "http://schemas.microsoft.com/2003/10/Serialization/Arrays";

    public DeliveryZoneServiceHandler(Store store) {
        super(store);
        on("GetXml", this::getXml);
        on("GetZoneDetailsByZoneId", this::zoneDetails);
        // the cart screen's JSON form of CheckRestaurantDelivery
        on("CheckRestaurantDelivery", this::checkDeliveryJson);
        on("DeliveryAreaPromotionValidation", this::promotionValidation);
    }

    /** The location's zones (sample data "deliveryZones"). */
    static JsonArray zones(Store store, String locationId) {
        JsonArray rows = new JsonArray();
        JsonArray all = store.data.getAsJsonArray("deliveryZones");
        if (all == null) return rows;
        for (JsonElement e : all) {
            if (str(e.getAsJsonObject(), "LocationId").equalsIgnoreCase(locationId)) rows.add(e);
        }
        return rows;
    }

    private static boolean listed(JsonObject zone, String key, String value) {
        JsonArray values = zone.getAsJsonArray(key);
        if (values == null || value == null) return false;
        for (JsonElement v : values) {
            if (v.getAsString().trim().equalsIgnoreCase(value.trim())) return true;
        }
        return false;
    }

    /**
     * GetAction CheckRestaurantDelivery, GetDeliveryZoneRequest{Address{City, Line1, Line2, State,
     * Zip}, LocationId}. A zone listing the address's zip is a fixed zone: its ZoneId comes back
     * without fees (the app then asks GetZoneDetailsByZoneId). A zone listing the address's city is
     * priced by distance: the zero ZoneId with the zone's DeliveryFee, MileageCharge, Radius and
     * MinimumOrder, the distance being the zone's radius. Outside every zone: the zero ZoneId and no
     * fees, with MinimumDistance the farthest radius the location delivers to.
     */
    Reply getXml(Request req) {
        if (!req.action().equalsIgnoreCase("CheckRestaurantDelivery")) {
            return Reply.badRequest("GetAction not answered: " + req.action());
        }
        String zip = req.param("Zip");
        String city = req.param("City");
        JsonArray zones = zones(store, req.param("LocationId"));
        JsonObject byZip = null;
        JsonObject byCity = null;
        double farthest = 0;
        for (JsonElement e : zones) {
            JsonObject zone = e.getAsJsonObject();
            if (byZip == null && listed(zone, "Zips", zip)) byZip = zone;
            if (byCity == null && listed(zone, "Cities", city)) byCity = zone;
            try {
                farthest = Math.max(farthest, Double.parseDouble(str(zone, "Radius")));
            } catch (NumberFormatException ignored) {
            }
        }
        Document doc = Xml.document("GetDeliveryZoneResponse");
        Element root = doc.getDocumentElement();
        if (byZip != null) {
            Xml.add(root, "MinimumDistance", str(byZip, "Radius"));
            Xml.add(root, "TotalDistance", "0");
            Xml.add(root, "ZoneId", str(byZip, "ZoneId"));
        } else if (byCity != null) {
            Element settings = Xml.add(root, "GetAllSetingsListbyDriversZones");
            Element zone = Xml.add(settings, "DriversZones");
            Xml.add(zone, "DeliveryFee", str(byCity, "DeliveryFee"));
            Xml.add(zone, "MileageCharge", str(byCity, "MileageCharge"));
            Xml.add(zone, "MinimumOrder", str(byCity, "MinimumOrder"));
            Xml.add(zone, "Radius", str(byCity, "Radius"));
            Xml.add(root, "MinimumDistance", str(byCity, "Radius"));
            Xml.add(root, "TotalDistance", str(byCity, "Radius"));
            Xml.add(root, "ZoneId", Store.ZERO_ID);
        } else {
            Xml.add(root, "MinimumDistance", farthest == Math.rint(farthest)
                    ? String.valueOf((long) farthest) : String.valueOf(farthest));
            Xml.add(root, "TotalDistance", "0");
            Xml.add(root, "ZoneId", Store.ZERO_ID);
        }
        return Reply.xml(doc);
    }

    /**
     * JSON {Address{City, Line1, Line2, State, Zip}, LocationId}: the same answer as GetXml
     * CheckRestaurantDelivery, as a JSON object (ZoneId, TotalDistance, MinimumDistance,
     * GetAllSetingsListbyDriversZones).
     */
    Reply checkDeliveryJson(Request req) {
        JsonObject address = req.json != null && req.json.has("Address") && req.json.get("Address").isJsonObject()
                ? req.json.getAsJsonObject("Address") : new JsonObject();
        String zip = str(address, "Zip");
        String city = str(address, "City");
        JsonObject byZip = null;
        JsonObject byCity = null;
        double farthest = 0;
        for (JsonElement e : zones(store, req.param("LocationId"))) {
            JsonObject zone = e.getAsJsonObject();
            if (byZip == null && listed(zone, "Zips", zip)) byZip = zone;
            if (byCity == null && listed(zone, "Cities", city)) byCity = zone;
            try {
                farthest = Math.max(farthest, Double.parseDouble(str(zone, "Radius")));
            } catch (NumberFormatException ignored) {
            }
        }
        JsonObject reply = new JsonObject();
        JsonArray settings = new JsonArray();
        if (byZip != null) {
            reply.addProperty("MinimumDistance", str(byZip, "Radius"));
            reply.addProperty("TotalDistance", "0");
            reply.addProperty("ZoneId", str(byZip, "ZoneId"));
        } else if (byCity != null) {
            settings.add(Store.pick(byCity, "DeliveryFee", "MileageCharge", "MinimumOrder", "Radius"));
            reply.addProperty("MinimumDistance", str(byCity, "Radius"));
            reply.addProperty("TotalDistance", str(byCity, "Radius"));
            reply.addProperty("ZoneId", Store.ZERO_ID);
        } else {
            reply.addProperty("MinimumDistance", farthest == Math.rint(farthest)
                    ? String.valueOf((long) farthest) : String.valueOf(farthest));
            reply.addProperty("TotalDistance", "0");
            reply.addProperty("ZoneId", Store.ZERO_ID);
        }
        reply.add("GetAllSetingsListbyDriversZones", settings);
        return Reply.json(reply);
    }

    /** {ZoneId}: GetDeliveryZones, the zone's fee, delivery time, minimum order and certain amount. */
    Reply zoneDetails(Request req) {
        JsonArray rows = new JsonArray();
        JsonArray all = store.data.getAsJsonArray("deliveryZones");
        String zoneId = req.param("ZoneId");
        if (all != null && !zoneId.isEmpty()) {
            for (JsonElement e : all) {
                JsonObject zone = e.getAsJsonObject();
                if (str(zone, "ZoneId").equalsIgnoreCase(zoneId)) {
                    JsonObject row = Store.pick(zone, "ZoneId", "ZoneName", "LocationId", "DeliveryFee", "DeliveryTime",
                            "MinimumOrder", "CertainAmount", "Radius", "MileageCharge");
                    rows.add(row);
                }
            }
        }
        return Reply.json("GetDeliveryZones", rows);
    }

    /**
     * (LocationId, AreaPromotionName=FirstTimeOrder): AreapromotionPermitcountList, one count: how
     * many of the location's zones deliver a first order free (0 when none).
     */
    Reply promotionValidation(Request req) {
        int count = 0;
        if (req.param("AreaPromotionName").equalsIgnoreCase("FirstTimeOrder")) {
            for (JsonElement e : zones(store, req.param("LocationId"))) {
                if (Store.flag(e.getAsJsonObject(), "FirstTimeOrderFreeDelivery")) count++;
            }
        }
        JsonArray list = new JsonArray();
        list.add(String.valueOf(count));
        return Reply.json("AreapromotionPermitcountList", list);
    }

    // ---- the other services' order-type calls ----------------------------------------------

    /**
     * OrderService GetXml, GetOrderRequest{Action=Deliverycheck, GetAction=UserExistingOrderStatus,
     * UserId}: UserOrderStatus/a:boolean, true when the user has placed an order before (the normal
     * delivery fee applies), false for a first order.
     */
    public static Reply userOrderStatus(Store store, Request req) {
        String userId = req.param("UserId");
        boolean ordered = false;
        for (JsonObject order : store.orders) {
            if (!userId.isEmpty() && str(order, "UserId").equalsIgnoreCase(userId)) {
                ordered = true;
                break;
            }
        }
        Document doc = Xml.document("GetOrderResponse");
        Element status = Xml.add(doc.getDocumentElement(), "UserOrderStatus");
        Element value = doc.createElementNS(ARRAYS_NS, "a:boolean");
        value.appendChild(doc.createTextNode(String.valueOf(ordered)));
        status.appendChild(value);
        return Reply.xml(doc);
    }

    /**
     * RestaurantAppService OrdersSettingsbyLocationId, GetRestaurantAppRequest{LocationId}:
     * OrdersSettingsListByAppId with the location's AdditionalDeliveryTime (minutes per unit of
     * distance; "0" when the location has none).
     */
    public static Reply ordersSettings(Store store, Request req) {
        Document doc = Xml.document("GetRestaurantAppResponse");
        Element list = Xml.add(doc.getDocumentElement(), "OrdersSettingsListByAppId");
        JsonObject location = store.location(req.param("LocationId"));
        if (location != null) {
            Element settings = Xml.add(list, "OrdersSettings");
            String time = str(location, "AdditionalDeliveryTime");
            Xml.add(settings, "AdditionalDeliveryTime", time.isEmpty() ? "0" : time);
            Xml.add(settings, "LocationId", str(location, "LocationId"));
        }
        return Reply.xml(doc);
    }

    /** The location's shipping prices (sample data "shippingPrices"). */
    static JsonArray shippingPrices(Store store, String locationId) {
        JsonArray rows = new JsonArray();
        JsonArray all = store.data.getAsJsonArray("shippingPrices");
        if (all == null) return rows;
        for (JsonElement e : all) {
            if (str(e.getAsJsonObject(), "LocationId").equalsIgnoreCase(locationId)) rows.add(e);
        }
        return rows;
    }

    /** ShippingService GetShippingAddress (LocationId, Action=Country): one row per country shipped to. */
    public static Reply shippingCountries(Store store, Request req) {
        Set<String> countries = new LinkedHashSet<>();
        for (JsonElement e : shippingPrices(store, req.param("LocationId"))) {
            countries.add(str(e.getAsJsonObject(), "Country"));
        }
        JsonArray rows = new JsonArray();
        for (String country : countries) {
            JsonObject row = new JsonObject();
            row.addProperty("Country", country);
            rows.add(row);
        }
        return Reply.json("ShippingZoneslist", rows);
    }

    /** ShippingService ShippingCountrysAndStates (LocationId, CountryName): one row per state of that country. */
    public static Reply shippingStates(Store store, Request req) {
        String country = req.param("CountryName");
        Set<String> states = new LinkedHashSet<>();
        for (JsonElement e : shippingPrices(store, req.param("LocationId"))) {
            JsonObject price = e.getAsJsonObject();
            if (str(price, "Country").equalsIgnoreCase(country)) states.add(str(price, "State"));
        }
        JsonArray rows = new JsonArray();
        for (String state : states) {
            JsonObject row = new JsonObject();
            row.addProperty("Country", country);
            row.addProperty("State", state);
            rows.add(row);
        }
        return Reply.json("ShippingZoneslist", rows);
    }

    /**
     * ShippingService ShippingpricesBasedonCity (LocationId, Country, State): the shipping zones of
     * that state with their prices; empty when the location does not ship there.
     */
    public static Reply shippingPricesByState(Store store, Request req) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : shippingPrices(store, req.param("LocationId"))) {
            JsonObject price = e.getAsJsonObject();
            if (str(price, "Country").equalsIgnoreCase(req.param("Country"))
                    && str(price, "State").equalsIgnoreCase(req.param("State"))) {
                rows.add(Store.pick(price, "ZoneId", "ZoneName", "Country", "State", "City", "Price", "Duration"));
            }
        }
        return Reply.json("ShippingZoneslist", rows);
    }
}
