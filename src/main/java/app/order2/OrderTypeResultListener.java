/*
 * Handles a text reply of "true" or "false" for an order-type fragment, compared ignoring case. On
 * "true" it requests the location's advanced pickup settings, and their reply goes to the
 * fragment's responseListener; on "false" it clears the saved order type and the session's start
 * and end times. Both cases then call loadOrderTypes; any other reply returns early.
 */
package app.order2;

import android.app.Activity;
import android.content.SharedPreferences;

import app.order.OrderSession;
import network.ApiRequest2;

import org.json.JSONObject;

public class OrderTypeResultListener implements com.android.volley.Response.Listener {
    public final OrderTypeFragment orderFragment;

    @Override
    public void onResponse(Object response) {
        String strResponse = (String) response;
        if (strResponse.equalsIgnoreCase("true")) {
            OrderTypeFragment fragment = orderFragment;
            try {
                JSONObject json = new JSONObject();
                json.put("LocationId", OrderTypeFragment.locationId);
                json.put("Action", "GetAllOrderTypes");
                ApiRequest2 request = new ApiRequest2();
                fragment.requireActivity();
                request.send(fragment.responseListener, json,
                        "RestaurantAppService.svc/json/GetAdvancedPickupSettingsByLocationId?APIKEY=YOUR_API_KEY",
                        "GetAdvancedPickupSettingsByLocationId");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (strResponse.equalsIgnoreCase("false")) {
            Activity act2 = orderFragment.requireActivity();
            // The order type is kept in a private preferences file and key both named ORDERTYPE;
            // apply writes it in the background.
            SharedPreferences.Editor ed2 = act2.getSharedPreferences("ORDERTYPE", act2.MODE_PRIVATE).edit();
            ed2.putString("ORDERTYPE", "");
            ed2.apply();
            OrderSession.startTime = null;
            OrderSession.endTime = null;
        } else {
            return;
        }
        orderFragment.loadOrderTypes();
    }

    public OrderTypeResultListener(OrderTypeFragment orderTypeFragment) {
        orderFragment = orderTypeFragment;
    }
}
