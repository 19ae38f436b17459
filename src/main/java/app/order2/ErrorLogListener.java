/*
 * Volley error listener that prints each request error's stack trace and does nothing else.
 */
package app.order2;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ErrorLogListener implements Response.ErrorListener {

    public ErrorLogListener(ThreeTilesAddressFragment threeTilesAddressFragment) {
    }

    @Override
    public void onErrorResponse(VolleyError requestError) {
        requestError.printStackTrace();
    }
}
