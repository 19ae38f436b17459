/*
 * Reacts to a string server reply. A reply of "true" (any case) requests the advanced pickup
 * settings for the location held on TileBigButtonFragment. A reply of "false" clears the saved and
 * in-session order type, and any other reply is dropped. Both handled replies then reload the
 * order types.
 */
package app.order2;

import android.app.Activity;

import network.ApiRequest;
import app.order.PreferenceSaver;
import app.order.OrderSession;

import org.json.JSONObject;

public class AdvancedPickupResultListener implements com.android.volley.Response.Listener {
    @Override
    public void onResponse(Object o) {
        String str = (String) o;
        JSONObject jSONObject;
        if (str.equalsIgnoreCase("true")) {
            Activity activity = TileBigButtonFragment.activity;
            try {
                jSONObject = new JSONObject();
                jSONObject.put("LocationId", TileBigButtonFragment.locationId);
                jSONObject.put("Action", "GetAllOrderTypes");
                new ApiRequest().send(TileBigButtonFragment.context, jSONObject, "RestaurantAppService.svc/json/GetAdvancedPickupSettingsByLocationId?APIKEY=YOUR_API_KEY", "GetAdvancedPickupSettingsByLocationId");
            } catch (Exception e22) {
                // A failure to build or send the request is only logged, and the order-type reload
                // below still runs.
                e22.printStackTrace();
            }
        } else if (!str.equalsIgnoreCase("false")) {
            // Any other reply returns here and skips the order-type reload.
            return;
        } else {
            PreferenceSaver.save(TileBigButtonFragment.activity, "ORDERTYPE", 0, "ORDERTYPE", "");
            OrderSession.orderTypeId = null;
            OrderSession.orderTypeName = null;
        }
        TileBigButtonFragment.loadOrderTypes();
    }
}
