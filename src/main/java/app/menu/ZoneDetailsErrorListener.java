/*
 * Offers one constructor per delivery-check task class, so each task can pass itself as the error
 * listener. None of the constructors keeps the task. onErrorResponse only prints the stack trace
 * and leaves every stored value as it was.
 */
package app.menu;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.order.AddressFormActivity2;
import app.order.MenuExpandableAdapter;

/**
 * Error side of the GetZoneDetailsByZoneId request: the address was already accepted, so the
 * failure is only logged and the session keeps the values it has.
 */
public class ZoneDetailsErrorListener implements Response.ErrorListener {

    public ZoneDetailsErrorListener(MenuExpandableAdapter.DeliveryZoneTask task) {
    }

    public ZoneDetailsErrorListener(AddressFormActivity2.DeliveryZoneTask task) {
    }

    public ZoneDetailsErrorListener(MenuItemAdapter.DeliveryCheckTask task) {
    }

    public ZoneDetailsErrorListener(MenuItemsAdapter4.DeliveryCheckTask task) {
    }

    public ZoneDetailsErrorListener(OptionChoice.DeliveryCheckTask task) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}
