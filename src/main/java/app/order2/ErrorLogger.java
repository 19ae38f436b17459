/*
 * Volley error listener whose only action is printing the error's stack trace.
 */
package app.order2;

public class ErrorLogger implements com.android.volley.Response.ErrorListener {

    @Override
    public void onErrorResponse(com.android.volley.VolleyError _anError) {
        _anError.printStackTrace();
    }
}
