/*
 * Volley calls onErrorResponse when the zone request fails. The handler only prints the stack
 * trace, so OrderSession is left unchanged and the user is not told.
 */
package app.menu;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The failed GetZoneDetailsByZoneId request of MenuItemsAdapter3's delivery check: OrderSession keeps the
 * address already set; the error is logged.
 */
public class DeliveryZonesErrorListener implements Response.ErrorListener {

    public final MenuItemsAdapter3.DeliveryCheckTask task;

    public DeliveryZonesErrorListener(MenuItemsAdapter3.DeliveryCheckTask task) {
        this.task = task;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}
