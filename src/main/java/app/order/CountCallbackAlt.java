/*
 * Second step after ConnectionCallbackAlt: runs the owner's action only for a positive count, so a
 * count of zero or less does nothing.
 */
package app.order;

import shipping.ShippingLoader;

/**
 * Alternative count callback
 */
public class CountCallbackAlt implements ShippingLoader.ResultCallback {
    public final ConnectionCallbackAlt owner;

    public CountCallbackAlt(ConnectionCallbackAlt owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object result) {
        int count = (int) result;
        if (count > 0) {
            owner.connection.execute(owner.callbackItem);
        }
    }
}
