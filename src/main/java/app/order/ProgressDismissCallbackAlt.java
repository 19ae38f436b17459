/*
 * Volley error listener that dismisses the progress HUD when one is showing and otherwise ignores
 * the error.
 */
package app.order;

public class ProgressDismissCallbackAlt implements com.android.volley.Response.ErrorListener {
	public final com.kaopiz.kprogresshud.KProgressHUD progress;

	public ProgressDismissCallbackAlt(OrderListAdapter orderListAdapter, com.kaopiz.kprogresshud.KProgressHUD progress) {
		this.progress = progress;
	}

	public void onErrorResponse(com.android.volley.VolleyError error) {
		if (progress != null && progress.isShowing())
			progress.dismiss();
	}
}
