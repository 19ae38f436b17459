/*
 * ShippingLoader callback that receives a count. A count of zero inserts the held ShippingZone;
 * any other value starts a query whose results go to a PositiveCountListener built on this
 * controller.
 */
package app.order;

import shipping.ShippingLoader;
import shipping.ShippingZone;

/**
 * Stores a child row's shipping zone: inserted when nothing is stored yet, otherwise put in place
 * of the stored one (PositiveCountListener).
 */
public class ItemListController implements ShippingLoader.Callback {
    public final ShippingLoader adapter;
    public final ShippingZone item;

    public ItemListController(ZoneLookupCallback owner, ShippingLoader adapter, ShippingZone item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onResult(Object result) {
        // The result is cast to Integer, so the loader must report an Integer; a null result
        // throws NullPointerException on unboxing.
        if (((Integer) result) == 0) {
            adapter.insert(item);
        } else {
            adapter.query(new PositiveCountListener(this));
        }
    }
}
