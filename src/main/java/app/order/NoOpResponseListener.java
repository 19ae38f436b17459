/*
 * Volley error listener whose callback does nothing, so failed requests are silently dropped.
 */
package app.order;

public class NoOpResponseListener implements com.android.volley.Response.ErrorListener {

    public NoOpResponseListener(MenuExpandableAdapter.DeliveryZoneChecker task)
    {}

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {

    }
}
