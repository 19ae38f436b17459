/*
 * Handles a Volley reply of "true" or "false" for HomeFragment, ignoring case. On "true" it sends
 * a GetAllOrderTypes request for HomeFragment.currentLocationId to the advanced pickup settings
 * endpoint, and HomeFragment.callback receives that reply. On "false" it clears the stored
 * ORDERTYPE value and the session's order type id and name. Both branches end by reloading menu
 * branding; any other reply returns with nothing changed.
 */
package app.order2;

import android.app.Activity;

import app.order.OrderSession;
import app.order.PreferenceSaver;

import network.ApiRequest2;

import org.json.JSONObject;

public class OrderTypeResultCallback2 implements com.android.volley.Response.Listener {

    @Override
    public void onResponse(Object response) {
        String recentOrderTypes = (String) response;
        if (recentOrderTypes.equalsIgnoreCase("true")) {
            Activity activity1 = HomeFragment.activity;
            try {
                JSONObject requestJSON1A = new JSONObject();
                String action = "GetAllOrderTypes";
                requestJSON1A.put("LocationId", HomeFragment.currentLocationId);
                requestJSON1A.put("Action", action);
                ApiRequest2 apiRequest1 = new ApiRequest2();
                String url1 = "RestaurantAppService.svc/json/GetAdvancedPickupSettingsByLocationId?APIKEY=YOUR_API_KEY";
                String requestTag1 = "GetAdvancedPickupSettingsByLocationId";
                apiRequest1.send(
                        HomeFragment.callback,
                        requestJSON1A,
                        url1,
                        requestTag1
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (recentOrderTypes.equalsIgnoreCase("false")) {
            PreferenceSaver.save(HomeFragment.activity, "ORDERTYPE", 0, "ORDERTYPE", "");
            OrderSession.orderTypeId = null;
            OrderSession.orderTypeName = null;
        } else {
            return;
        }
        HomeFragment.loadMenuBranding();
    }

}
