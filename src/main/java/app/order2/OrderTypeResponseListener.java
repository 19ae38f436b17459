/*
 * Handles a Volley response whose text acts as an on/off switch for order types in the owning
 * ServiceFragment. "true" (any case) sends a GetAllOrderTypes request for the static
 * ServiceFragment.locationId, which is answered through owner.advancedPickupListener. "false"
 * clears the saved ORDERTYPE and the OrderSession order type fields. Both cases then call
 * owner.refreshOrderTypes, which in the "true" case runs as soon as the send call returns.
 */
package app.order2;

import android.content.Context;
import android.content.SharedPreferences;

import network.ApiRequest2;
import app.order.OrderSession;

import org.json.JSONObject;

public class OrderTypeResponseListener implements com.android.volley.Response.Listener {

    public final ServiceFragment owner;

    public OrderTypeResponseListener(ServiceFragment p){
        owner = p;
    }

    @Override
    public void onResponse(Object response){
        // A response that is not a String throws ClassCastException here.
        String isNotificationEnabled = (String)response;
        if(isNotificationEnabled.equalsIgnoreCase("true")) {
            try {
                JSONObject request = new JSONObject();
                request.put("LocationId", ServiceFragment.locationId);
                request.put("Action", "GetAllOrderTypes");
                ApiRequest2 apiRequest = new ApiRequest2();
                owner.requireActivity();
                apiRequest.send(owner.advancedPickupListener, request,
                        "RestaurantAppService.svc/json/GetAdvancedPickupSettingsByLocationId?APIKEY=YOUR_API_KEY",
                        "GetAdvancedPickupSettingsByLocationId");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if(isNotificationEnabled.equalsIgnoreCase("false")) {
            SharedPreferences ORDERTYPE = owner.requireActivity().getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
            SharedPreferences.Editor ORDERTYPEE = ORDERTYPE.edit();
            ORDERTYPEE.putString("ORDERTYPE", "");
            ORDERTYPEE.apply();
            OrderSession.orderType = null;
            OrderSession.orderTypeName = null;
        } else {
            // Any other text returns early, so refreshOrderTypes is skipped.
            return;
        }
        owner.refreshOrderTypes();
    }

}
