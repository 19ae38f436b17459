/*
 * Volley error callback, built with a MenuItemsAdapter3, that only hides the progress HUD when a
 * request fails. The adapter argument is not kept, and a null HUD or one already hidden is left
 * alone.
 */
package app.order;

import app.menu.MenuItemsAdapter3;

import com.kaopiz.kprogresshud.KProgressHUD;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public  class ProgressHudDismisser implements Response.ErrorListener {
    public final KProgressHUD progressHud;

    public ProgressHudDismisser(MenuItemsAdapter3 adapter, KProgressHUD progressHud) {
        this.progressHud = progressHud;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (progressHud != null && progressHud.isShowing())
            progressHud.dismiss();
    }
}
