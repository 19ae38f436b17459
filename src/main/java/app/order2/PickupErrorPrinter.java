/*
 * Volley error listener that only prints the failed request's stack trace.
 */
package app.order2;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class PickupErrorPrinter implements Response.ErrorListener {

	@Override
	public void onErrorResponse(VolleyError error) {
		error.printStackTrace();
	}
}
