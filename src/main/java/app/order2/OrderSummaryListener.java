/*
 * Receives the loaded shipping addresses and shows the first one's street, city, state and country
 * in CheckoutFragment's static addressView. It then starts a new ShippingLoadTask on the same
 * database. The order task passed to the constructor is not kept.
 */
package app.order2;

import caltaDex.BusinessApp.database.shippingdb.ShippingDataBase;

import java.util.List;

import app.shipping.ShippingAddress;
import app.shipping.ShippingLoadTask;
import shipping.ShippingLoader;
import labels.LabelValueBinder;

public class OrderSummaryListener implements ShippingLoader.ResultCallback{

    @Override
    public void onResult(Object results) {
        // The cast is unchecked. An empty list makes get(0) throw before the try block, so nothing
        // is shown or reloaded.
        List<ShippingAddress> listResults=(List<ShippingAddress>)results;
        // For example, street Main St, city Springfield and state IL give "Main St, Springfield,
        // IL " with a trailing space; the country is passed separately.
        LabelValueBinder.bind(new StringBuilder().append(listResults.get(0).street).append(", ").append(listResults.get(0).city).append(", ").append(listResults.get(0).state).append(" "),
                listResults.get(0).country,
                CheckoutFragment.addressView);

        // Failures while preparing or starting the reload are only printed.
        try  {
            ShippingLoader shippingAddressLoader = new ShippingLoader(database);
            shippingAddressLoader.prepare();
            new ShippingLoadTask(shippingAddressLoader).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public final ShippingDataBase database;

    public OrderSummaryListener(CheckoutFragment.UpdateOrderStatusTask _ordertask, ShippingDataBase database){

        this.database=database;

    }
}
