/*
 * Volley error listener that closes the progress HUD passed in when a request fails.
 */
package app.order;

import com.kaopiz.kprogresshud.KProgressHUD;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Callback to dismiss HUD on error
 */
public class HudDismissCallback implements Response.ErrorListener {
    public final KProgressHUD hud;

    public HudDismissCallback(AddressFormActivity2 parentAdapter, KProgressHUD hud) {
        this.hud = hud;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The checks let the callback run safely when no HUD was given or it is already closed.
        if (this.hud != null && this.hud.isShowing()) {
            this.hud.dismiss();
        }
    }
}
