package app.order;

import app.menu.MenuItemsAdapter3;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener of MenuItemsAdapter3's zone-details request that ignores the error.
 */
public class NoOpResponseCallback implements Response.ErrorListener {

    /**
     * The holder is accepted but not kept.
     */
    public NoOpResponseCallback(MenuItemsAdapter3.DeliveryCheckTask holder) {
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
    }
}
