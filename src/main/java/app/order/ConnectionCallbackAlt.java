/*
 * Same two-step flow as ConnectionCallback, but paired with CountCallbackAlt, which reads this
 * object's connection and action when the count arrives.
 */
package app.order;

import shipping.ShippingAction;
import shipping.ShippingLoader;

/**
 * Alternative callback that runs the action directly or checks the count first
 */
public class ConnectionCallbackAlt implements ShippingLoader.ResultCallback {
    public final ShippingLoader connection;
    public final ShippingAction callbackItem;

    public ConnectionCallbackAlt(AddressShippingCallback callback, ShippingLoader connection, ShippingAction item) {
        this.connection = connection;
        this.callbackItem = item;
    }

    @Override
    public void onResult(Object result) {
        // The result must be an Integer; null fails when unboxed and any other type fails the
        // cast.
        int status = (int) result;
        if (status == 0) {
            connection.execute(callbackItem);
        } else {
            connection.loadCount(new CountCallbackAlt(this));
        }
    }
}
