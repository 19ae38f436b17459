/*
 * Logs the stack trace of any failed request and does nothing else.
 */
package app.order2;

public class ErrorPrintListener implements com.android.volley.Response.ErrorListener {
    @Override
    public void onErrorResponse(com.android.volley.VolleyError requestError) {
        requestError.printStackTrace();
    }
}
