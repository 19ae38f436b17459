/*
 * Volley success listener for an order status update: it casts the response to a JSONObject, then
 * ignores it.
 */
package app.order2;

import org.json.JSONObject;

public class EmptyResultCallback implements com.android.volley.Response.Listener {

    @Override
    public void onResponse(Object _jsonObject) {
        JSONObject _responseJsonObject = (JSONObject) _jsonObject;

    }

    public EmptyResultCallback(CheckoutFragment.UpdateOrderStatusTask _ordertask) {

    }
}
