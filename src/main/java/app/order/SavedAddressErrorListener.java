/*
 * Any Volley error ends the saved-address load by closing the progress HUD, if it is still
 * showing; the spinner is not touched.
 */
package app.order;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kaopiz.kprogresshud.KProgressHUD;

import app.menu.MenuItemsAdapter3;

/** The saved addresses could not be loaded: the progress HUD closes and the user types an address. */
public class SavedAddressErrorListener implements Response.ErrorListener {
    public final KProgressHUD progressHud;

    public SavedAddressErrorListener(MenuItemsAdapter3 form, KProgressHUD progressHud) {
        this.progressHud = progressHud;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The null and isShowing checks let this run after the HUD has already been closed or was
        // never given.
        if (progressHud != null && progressHud.isShowing()) {
            progressHud.dismiss();
        }
    }
}
