/*
 * Receives a count from the shipping loader and, only when it is above zero, asks the controller's
 * adapter to update the controller's item.
 */
package app.order;

import shipping.ShippingLoader;

public class PositiveCountListener implements ShippingLoader.ValueCallback
{
    public final ItemListController owner;
    public PositiveCountListener(ItemListController controller)
    {
        owner = controller;
    }
    @Override
    public void onValue(Object obj) {
        Integer count = (Integer) obj;
        if (count > 0) {
            owner.adapter.updateItem(owner.item);
        }
    }
}
