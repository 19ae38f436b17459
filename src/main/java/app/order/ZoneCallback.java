/*
 * Acts on the stored shipping zone count. With zero zones it inserts the new zone; otherwise it
 * first clears the store through a ZoneClearCallback built on this object.
 */
package app.order;

import shipping.ShippingLoader;
import shipping.ShippingZone;

public class ZoneCallback implements ShippingLoader.Callback {
    public final ShippingLoader callbackHolder;
    public final ShippingZone shippingZone;

    public ZoneCallback(ShippingZoneCallback parent, ShippingLoader params, ShippingZone shippingZone) {
        this.callbackHolder = params;
        this.shippingZone = shippingZone;
    }

    @Override
    public void onResult(Object result) {
        // The result must be an Integer. The parent callback passed to the constructor is not
        // kept.
        int zone = ((Integer) result).intValue();
        if (zone == 0) {
            this.callbackHolder.insert(this.shippingZone);
        } else {
            this.callbackHolder.clearAll(new ZoneClearCallback(this));
        }
    }
}
