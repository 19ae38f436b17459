/*
 * Handles a failed Volley request by dismissing the progress HUD if it exists and is showing; the
 * adapter passed to the constructor is not kept.
 */
package app.order;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.kaopiz.kprogresshud.KProgressHUD;

public class ErrorCallback implements Response.ErrorListener {
    public ErrorCallback(MenuExpandableAdapter owner, KProgressHUD progressHud) {
        this.progressHud = progressHud;
    }

    public final KProgressHUD progressHud;

    @Override
    public void onErrorResponse(VolleyError error) {
        if (this.progressHud != null) {
            if (this.progressHud.isShowing()) {
                this.progressHud.dismiss();
            }
        }
    }
}
