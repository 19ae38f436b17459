/*
 * Handles a Volley reply of "true" or "false" for RestaurantInfoMenuFragment, ignoring case. On
 * "true" it sends a GetAllOrderTypes request for that fragment's static locationId, and the
 * fragment's apiCallback receives that reply. On "false" it clears the stored ORDERTYPE value and
 * the session's order type id and name. Both branches then call refreshOrderTypes; any other reply
 * returns early with nothing changed.
 */
package app.order2;

import app.order.OrderSession;
import app.order.PreferenceSaver;

import network.ApiRequest2;

import org.json.JSONObject;

public class OrderTypeResultCallbackC implements com.android.volley.Response.Listener {

    @Override
    public void onResponse(Object response) {
        String recentOrderTypes = (String) response;
        if (recentOrderTypes.equalsIgnoreCase("true")) {
            String orderType = RestaurantInfoMenuFragment.firstName;
            try {
                JSONObject requestJSON1A = new JSONObject();
                String action = "GetAllOrderTypes";
                requestJSON1A.put("LocationId", RestaurantInfoMenuFragment.locationId);
                requestJSON1A.put("Action", action);
                ApiRequest2 apiRequest1 = new ApiRequest2();
                String url1 = "RestaurantAppService.svc/json/GetAdvancedPickupSettingsByLocationId?APIKEY=YOUR_API_KEY";
                // This request tag ends in "1", unlike the tag that HomeFragment and
                // TileLogoFragment use for the same endpoint.
                String requestTag1 = "GetAdvancedPickupSettingsByLocationId1";
                apiRequest1.send(
                        RestaurantInfoMenuFragment.apiCallback,
                        requestJSON1A,
                        url1,
                        requestTag1
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (recentOrderTypes.equalsIgnoreCase("false")) {
            PreferenceSaver.save(RestaurantInfoMenuFragment.activity, "ORDERTYPE", 0, "ORDERTYPE", "");
            OrderSession.orderTypeId = null;
            OrderSession.orderTypeName = null;
        } else {
            return;
        }
        RestaurantInfoMenuFragment.refreshOrderTypes();
    }
}
