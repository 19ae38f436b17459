/*
 * Handles a Volley string reply for the LocationFragment owner. For true it requests every order
 * type's advanced pickup settings for LocationFragment.locationId through owner.serviceCallback.
 * For false it clears the ORDERTYPE preference and OrderSession's saved type and details. Both
 * cases then call owner.onOrderTypeChecked.
 */
package app.order2;

import android.content.Context;
import android.content.SharedPreferences;

import network.ApiRequest2;
import app.order.OrderSession;

import org.json.JSONObject;

public class OrderTypeResultCallback implements com.android.volley.Response.Listener {

    @Override
    public void onResponse(Object _response) {
        // A non-String response throws ClassCastException, and a null one throws
        // NullPointerException before any branch runs.
        String responseStr = (String) _response;
        if (responseStr.equalsIgnoreCase("true")) {
            try {
                JSONObject _json = new JSONObject();
                _json.put("LocationId", LocationFragment.locationId);
                _json.put("Action", "GetAllOrderTypes");
                ApiRequest2 _json_request = new ApiRequest2();
                // The return value is unused. It throws when the owner is detached, and the catch
                // prints that exception.
                owner.requireActivity();
                _json_request.send(owner.serviceCallback, _json,
                        "RestaurantAppService.svc/json/GetAdvancedPickupSettingsByLocationId" + "?" + "APIKEY=" + "YOUR_API_KEY",
                        "GetAdvancedPickupSettingsByLocationId");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (responseStr.equalsIgnoreCase("false")) {

            // Here requireActivity is outside any try, so a detached owner makes this branch throw
            // before the preference is cleared.
            SharedPreferences preferences = owner.requireActivity().getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("ORDERTYPE", "");
            editor.apply();
            OrderSession.savedOrderType = null;
            OrderSession.savedOrderDetails = null;
        } else {
            // Any reply other than true or false (in any case) changes nothing and skips
            // onOrderTypeChecked.
            return;
        }
        // Runs even if sending the request failed, because that exception is only printed.
        owner.onOrderTypeChecked();
    }

    public OrderTypeResultCallback(LocationFragment owner) {
        super();
        this.owner = owner;
    }
    public final LocationFragment owner;
}
