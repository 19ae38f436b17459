/*
 * Volley error listener that prints each failed request's stack trace; its IconViewFragment
 * constructor argument is ignored.
 */
package app.order2;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class OrderTypeErrorLogger implements Response.ErrorListener {

	public OrderTypeErrorLogger(IconViewFragment owner) {

	}

	@Override
	public void onErrorResponse(VolleyError error) {
		error.printStackTrace();
	}
}
