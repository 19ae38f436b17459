/*
 * Volley listener that casts each response to JSONObject and returns; a response of any other type
 * throws ClassCastException.
 */
package app.order2;

import com.android.volley.Response;

import org.json.JSONObject;

public class JsonResponseListener implements Response.Listener {

    public JsonResponseListener(CheckoutFragment.UpdateOrderStatusTask updateOrderStatusTask) {

    }

    @Override
    public void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
    }
}
