/*
 * Volley error listener that prints the error's stack trace; the HomeFragment3 constructor
 * argument is ignored.
 */
package app.order2;

public class PrintingFailureListener implements com.android.volley.Response.ErrorListener {

    public PrintingFailureListener(HomeFragment3 styler){}

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        error.printStackTrace();
    }
}
