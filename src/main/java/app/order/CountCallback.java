/*
 * Second step after ConnectionCallback: runs the owner's shipping action only when the loaded
 * count is positive, so a count of zero or less does nothing.
 */
package app.order;

import shipping.ShippingLoader;

/**
 * Callback for count operations
 */
public class CountCallback implements ShippingLoader.ResultCallback {
    public final ConnectionCallback owner;

    public CountCallback(ConnectionCallback owner) {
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
