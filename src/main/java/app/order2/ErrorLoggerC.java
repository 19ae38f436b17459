/*
 * Volley error listener that only prints the error's stack trace.
 */
package app.order2;

public class ErrorLoggerC implements com.android.volley.Response.ErrorListener {
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        error.printStackTrace();
    }
}
