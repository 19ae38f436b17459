/*
 * Answers each request synchronously: the callback is called before request returns, with a new
 * empty list. The two-argument form reports through onResult and the three-argument form through
 * onWeightsLoaded; cartKey and type are not read.
 */
package ga;

import android.content.Context;

import java.util.ArrayList;

/**
 * Looks up the shipping add-ons and weight bands for a cart. No service for them is named in the
 * code, so the lookup finds none: the callback gets an empty list, which the callers treat as
 * "no add-ons" and "no weight charge".
 */
public class ShippingRequester {
    public Context context;

    public ShippingRequester(Context context) {
        this.context = context;
    }

    public void request(String cartKey, ShippingCallback callback) {
        callback.onResult(new ArrayList<Object>());
    }

    public void request(String cartKey, String type, ShippingCallback callback) {
        callback.onWeightsLoaded(new ArrayList<Object>());
    }

    /**
     * Base callback with empty methods, so callers override only the one they need.
     */
    public static class ShippingCallback {
        public ShippingCallback() {
        }

        public void onResult(Object result) {
        }

        public void onWeightsLoaded(Object weights) {
        }
    }
}
