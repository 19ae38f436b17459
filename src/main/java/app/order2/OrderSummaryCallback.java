/*
 * ShippingLoader callback that shows the first loaded ShippingAddress in
 * CheckoutFragment.addressView and then starts a fresh load and a ShippingUpdateTask on the stored
 * database. The result must be a non-empty List of ShippingAddress, because get(0) throws on an
 * empty list.
 */
package app.order2;

import caltaDex.BusinessApp.database.shippingdb.ShippingDataBase;

import java.util.List;

import app.shipping.ShippingAddress;
import shipping.ShippingLoader;
import shipping.ShippingUpdateTask;
import labels.LabelValueBinder;

public class OrderSummaryCallback implements ShippingLoader.Callback {

    public OrderSummaryCallback(CheckoutFragment.UpdateOrderStatusTask updateOrderStatusTask, ShippingDataBase shippingDatabase) {
        this.shippingDatabase = shippingDatabase;
    }


    @Override
    public void onResult(Object result) {
        List<ShippingAddress> shippingDatas = (List<ShippingAddress>) result;
        // Builds "street, city, state " and passes zipCode separately, e.g. "1 Main St,
        // Springfield, IL " with zip "62701".
        LabelValueBinder.bind(new StringBuilder().append(shippingDatas.get(0).street)
                .append(", ").append(shippingDatas.get(0).city).append(", ").append(shippingDatas.get(0).state).append(" "), shippingDatas.get(0).zipCode, CheckoutFragment.addressView);
        // Failures while reloading or starting the update task are printed and swallowed, so the
        // address already shown stays.
        try {
            ShippingLoader shippingDatabaseLoader = new ShippingLoader(shippingDatabase);
            shippingDatabaseLoader.load();
            new ShippingUpdateTask(shippingDatabaseLoader).execute();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public final ShippingDataBase shippingDatabase;
}
