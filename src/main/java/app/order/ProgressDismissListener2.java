/*
 * Volley error callback that closes the given progress HUD if it is still showing, so a failed
 * request does not leave the spinner up.
 */
package app.order;

/**
 * Error listener that dismisses the progress HUD.
 */
public class ProgressDismissListener2 implements com.android.volley.Response.ErrorListener {
    public final com.kaopiz.kprogresshud.KProgressHUD progressHud;

    /**
     * Only the HUD is stored; the adapter argument is not kept.
     */
    public ProgressDismissListener2(OrderListAdapter orderListAdapter, com.kaopiz.kprogresshud.KProgressHUD h) {
        this.progressHud = h;
    }


    @Override
    public void onErrorResponse(com.android.volley.VolleyError requestError) {
        if (progressHud != null && progressHud.isShowing()) {
            progressHud.dismiss();
        }
    }

}
