/*
 * Volley error listener that prints the failure's stack trace; the constructor ignores its
 * ListViewFragment argument.
 */
package app.order2;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class PickupErrorLogger implements Response.ErrorListener {

	public PickupErrorLogger(ListViewFragment owner) {

	}

	@Override
	public void onErrorResponse(VolleyError error) {
		error.printStackTrace();
	}
}
