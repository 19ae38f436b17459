/*
 * Handles a string reply in the same way as OrderTypeResultCallback, but uses
 * PickupLocationFragment's static locationId, serviceCallback and activity. For true it requests
 * the advanced pickup settings for all order types. For false it clears the saved order type and
 * OrderSession's saved type and details. onOrderTypeChecked runs after either case; any other
 * reply is ignored.
 */
package app.order2;

import android.content.Context;

import network.ApiRequest2;
import app.order.OrderSession;
import app.order.PreferenceWriter;

import org.json.JSONObject;

public class OrderTypeCallback2 implements com.android.volley.Response.Listener {

    @Override
    public void onResponse(Object _response) {
        // A non-String response throws ClassCastException here, and a null one throws
        // NullPointerException at the comparison.
        String responseStr = (String) _response;
        if (responseStr.equalsIgnoreCase("true")) {
            try {
                JSONObject _json = new JSONObject();
                _json.put("LocationId", PickupLocationFragment.locationId);

                _json.put("Action", "GetAllOrderTypes");
                ApiRequest2 _json_request = new ApiRequest2();

                _json_request.send(PickupLocationFragment.serviceCallback, _json,
                        "RestaurantAppService.svc/json/GetAdvancedPickupSettingsByLocationId" + "?" + "APIKEY=" + "YOUR_API_KEY",
                        "GetAdvancedPickupSettingsByLocationId");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Called even when building or sending the request threw, because the catch only
            // prints the exception.
            PickupLocationFragment.onOrderTypeChecked();
        } else if (responseStr.equalsIgnoreCase("false")) {
            // Stores an empty ORDERTYPE value through PreferenceWriter, using the static activity
            // as the context.
            PreferenceWriter.putString(PickupLocationFragment.activity,"ORDERTYPE", Context.MODE_PRIVATE, "ORDERTYPE","");
            OrderSession.savedOrderType = null;
            OrderSession.savedOrderDetails = null;
            PickupLocationFragment.onOrderTypeChecked();
        }

    }

    public OrderTypeCallback2() {

    }
}
