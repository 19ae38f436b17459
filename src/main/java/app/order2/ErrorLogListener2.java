/*
 * Handles a failed Volley request by printing the error's stack trace; the fragment passed to the
 * constructor is ignored.
 */
package app.order2;

public class ErrorLogListener2 implements com.android.volley.Response.ErrorListener {
    public ErrorLogListener2(ServiceFragment p){
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        volleyError.printStackTrace();
    }

}
