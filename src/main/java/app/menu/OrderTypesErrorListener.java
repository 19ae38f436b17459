/*
 * Handles a failed order-type request by dismissing the progress HUD if it is still showing and
 * printing the error; the spinner is not touched, so it keeps whatever entries it had.
 */
package app.menu;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * The failed order-type request of MenuItemsAdapter3's dialog: closes the progress HUD.
 */
public class OrderTypesErrorListener implements Response.ErrorListener {

    public final MenuItemsAdapter3 adapter;
    public final KProgressHUD progressHud;

    public OrderTypesErrorListener(MenuItemsAdapter3 adapter, KProgressHUD progressHud) {
        this.adapter = adapter;
        this.progressHud = progressHud;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (progressHud.isShowing()) {
            progressHud.dismiss();
        }
        error.printStackTrace();
    }
}
