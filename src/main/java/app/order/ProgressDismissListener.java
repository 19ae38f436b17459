/*
 * Volley error listener whose only effect is hiding the given progress HUD. The error itself is
 * not inspected.
 */
package app.order;

import app.menu.MenuItemsAdapter3;

import com.kaopiz.kprogresshud.KProgressHUD;

import com.android.volley.Response;
import com.android.volley.VolleyError;

// Progress dismissal helper for error case
public class ProgressDismissListener implements Response.ErrorListener {
    public final KProgressHUD progress;

    public ProgressDismissListener(MenuItemsAdapter3 activity, KProgressHUD progress) {
        this.progress = progress;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A null or already hidden HUD makes this a no-op.
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }
}
