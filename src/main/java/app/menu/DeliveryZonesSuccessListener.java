/*
 * Reads the GetDeliveryZones array from a Volley JSON reply and writes each zone's fields into
 * OrderSession's static fields. Each pass of the loop overwrites them, so only the final entry's
 * values stay. A JSONException from a missing array or field is printed and stops parsing, and
 * whatever was already written stays.
 */
package app.menu;

import com.android.volley.Response;

import app.order.OrderSession;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The GetZoneDetailsByZoneId reply of MenuItemsAdapter3's delivery check: the zone's delivery time, fee, minimum order and
 * free-delivery amount go to OrderSession (the last zone listed wins; none leaves time "0" and no fee).
 */
public class DeliveryZonesSuccessListener implements Response.Listener<JSONObject> {

    public final MenuItemsAdapter3.DeliveryCheckTask task;

    public DeliveryZonesSuccessListener(MenuItemsAdapter3.DeliveryCheckTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONArray zones = response.getJSONArray("GetDeliveryZones");
            // An empty array sets the time to "0" and clears the fee. minimumOrder and
            // certainAmount keep their values from an earlier zone.
            if (zones.length() == 0) {
                OrderSession.deliveryTime = "0";
                OrderSession.deliveryFee = null;
            }
            for (int i = 0; i < zones.length(); i++) {
                JSONObject zone = zones.getJSONObject(i);
                OrderSession.deliveryTime = zone.getString("DeliveryTime");
                OrderSession.deliveryFee = zone.getString("DeliveryFee");
                OrderSession.minimumOrder = zone.getString("MinimumOrder");
                OrderSession.certainAmount = zone.getString("CertainAmount");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
