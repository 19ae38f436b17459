/*
 * Bridges a ShippingLoader status result to running a ShippingAction. For a nonzero status it
 * hands the decision to a CountCallback, which reads this object's connection and callbackItem.
 */
package app.order;

import shipping.ShippingAction;
import shipping.ShippingLoader;

/**
 * Runs the action directly when the result is zero, otherwise checks the count first
 */
public class ConnectionCallback implements ShippingLoader.ResultCallback {
    public final ShippingLoader connection;
    public final ShippingAction callbackItem;

    public ConnectionCallback(ShippingZoneCallback2 callback, ShippingLoader connection, ShippingAction item) {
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
            connection.loadCount(new CountCallback(this));
        }
    }
}
