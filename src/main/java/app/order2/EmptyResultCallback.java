package app.order2;

import org.json.JSONObject;

/**
 * Accepts a JSON result and ignores it.
 */
public class EmptyResultCallback implements q1.q_2.b_2 {

    @Override
    public void a(Object _jsonObject) {
        JSONObject _responseJsonObject = (JSONObject) _jsonObject;

    }

    public EmptyResultCallback(AddressFormActivity2.OrderConfirmTask _ordertask) {

    }
}
