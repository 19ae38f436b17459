/*
 * Volley error listener that prints the failure's stack trace; the constructor ignores its
 * OrderTypeFragment argument.
 */
package app.order2;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class PickupErrorHandler implements Response.ErrorListener {

	public PickupErrorHandler(OrderTypeFragment owner) {

	}

	@Override
	public void onErrorResponse(VolleyError error) {
		error.printStackTrace();
	}

}
