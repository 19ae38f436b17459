/*
 * Volley error listener that prints the error's stack trace; the fragment passed to the
 * constructor is not kept.
 */
package app.order2;

public class TraceErrorLogger implements com.android.volley.Response.ErrorListener {

    @Override
    public void onErrorResponse(com.android.volley.VolleyError _anError) {
        _anError.printStackTrace();
    }

    public TraceErrorLogger(LocationFragment _shopping_cart) {

    }
}
