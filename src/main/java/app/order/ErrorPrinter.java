/*
 * Volley error listener that only prints the error's stack trace, leaving the failed request
 * otherwise unhandled.
 */
package app.order;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.ECloudBiz;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ErrorPrinter implements Response.ErrorListener {
	public ErrorPrinter(ECloudBiz cloudBiz) {}

	@Override
	public void onErrorResponse(VolleyError error) {
		error.printStackTrace();
	}
}
