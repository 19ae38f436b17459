/*
 * Volley error listener that only prints the stack trace; its constructor ignores the fragment it
 * is given.
 */
package app.order2;

public class ErrorLoggerB implements com.android.volley.Response.ErrorListener {

    public ErrorLoggerB(RestaurantCateringFragment restaurantCateringFragment) {
    }
    @Override

    public void onErrorResponse(com.android.volley.VolleyError error) {
        error.printStackTrace();
    }
}
