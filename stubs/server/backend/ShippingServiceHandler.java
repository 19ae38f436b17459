/*
 * Part of the backend stand-in (see BackendServer): ShippingService.svc, the shipping zones of the
 * sample data ("shippingPrices", "deliveryZones").
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.Store.str;

public class ShippingServiceHandler extends ServiceHandler {

    public ShippingServiceHandler(Store store) {
        super(store);
        on("ShippingZonesDetailsByZoneId", this::zoneDetails);
        // Order type and delivery address: countries, states and prices.
        on("GetShippingAddress", req -> DeliveryZoneServiceHandler.shippingCountries(store, req));
        on("ShippingCountrysAndStates", req -> DeliveryZoneServiceHandler.shippingStates(store, req));
        on("ShippingpricesBasedonCity", req -> DeliveryZoneServiceHandler.shippingPricesByState(store, req));
    }

    /** {ZoneId}: "ShippingZonesDetails" [{ZoneId, ZoneName, Duration}] of that zone; unknown: empty. */
    Reply zoneDetails(Request req) {
        JsonArray rows = new JsonArray();
        String zoneId = req.param("ZoneId");
        for (String list : new String[]{"shippingPrices", "deliveryZones"}) {
            JsonArray zones = store.data.getAsJsonArray(list);
            if (zones == null) continue;
            for (JsonElement e : zones) {
                JsonObject zone = e.getAsJsonObject();
                if (!zoneId.isEmpty() && str(zone, "ZoneId").equalsIgnoreCase(zoneId)) {
                    JsonObject row = new JsonObject();
                    row.addProperty("ZoneId", str(zone, "ZoneId"));
                    row.addProperty("ZoneName", str(zone, "ZoneName"));
                    row.addProperty("Duration", str(zone, "Duration"));
                    rows.add(row);
                }
            }
        }
        return Reply.json("ShippingZonesDetails", rows);
    }
}
