/*
 * Volley error callback, built with an AddressFormActivity2, that hides the progress HUD if it is
 * still showing. The first constructor argument is not kept.
 */
package app.order;

import com.kaopiz.kprogresshud.KProgressHUD;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public  class ProgressHudCloser implements Response.ErrorListener {
    public final KProgressHUD progressHud;

    public ProgressHudCloser(AddressFormActivity2 MenuExpandableAdapter, KProgressHUD progressHud) {
        this.progressHud = progressHud;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (progressHud != null && progressHud.isShowing())
            progressHud.dismiss();
    }
}
