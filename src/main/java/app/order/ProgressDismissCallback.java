/*
 * Volley error listener that hides the progress HUD if it is showing, so a failed request does not
 * leave it on screen; the error itself is dropped.
 */
package app.order;

import app.menu.MenuItemsAdapter3;

public class ProgressDismissCallback implements com.android.volley.Response.ErrorListener {
	public final com.kaopiz.kprogresshud.KProgressHUD progress;

	public ProgressDismissCallback(MenuItemsAdapter3 addressPickerScreen, com.kaopiz.kprogresshud.KProgressHUD progress) {
		this.progress = progress;
	}

	public void onErrorResponse(com.android.volley.VolleyError error) {
		if (progress != null && progress.isShowing())
			progress.dismiss();
	}
}
