/*
 * Once ShippingLoader reports, inserts the owner's shippingZone through the owner's
 * callbackHolder; the result value itself is ignored.
 */
package app.order;

import shipping.ShippingLoader;

/** After the stored shipping zones are removed, stores the new one. */
public class ZoneClearCallback implements ShippingLoader.Callback {
    public final ZoneCallback owner;

    public ZoneClearCallback(ZoneCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object result) {
        owner.callbackHolder.insert(owner.shippingZone);
    }
}
