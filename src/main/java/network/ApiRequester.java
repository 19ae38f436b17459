/*
 * Keeps the given Context but never reads it; request ignores cartKey and type, and the callback
 * has already run by the time request returns.
 */
package network;

import android.content.Context;

import helpers.PriceCallback;

/**
 * Requests the shipping price of a cart key. No service for it is named in the code, so there is
 * no price to add: the callback runs at once with none.
 */
public class ApiRequester {
    public Context context;

    public ApiRequester(Context context) {
        this.context = context;
    }

    public void request(String cartKey, String type, PriceCallback callback) {
        callback.onResult(null);
    }
}
